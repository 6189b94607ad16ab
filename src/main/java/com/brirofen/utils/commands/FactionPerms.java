/*
 * Shows a faction's admin a clickable chat menu of per-role permission toggles kept in the plugin
 * config. When a player runs the fperm command, it looks up that player's faction through the
 * Factions API, and only a player whose role is ADMIN gets past the role check. If a faction has
 * nothing stored under Factions.<id>, the first run writes six default flags for moderators (all
 * true) and six for members (all false), saves the config and reports that instead of showing the
 * menu. Later runs read those flags and build one chat line per role of six components: green with
 * a disable click when a flag is true, red with an enable click when it is false, each with hover
 * text from the HoverPerms section. The clicks only run /fperms commands as the player, and
 * nothing here changes a flag after the defaults are written.
 */
package com.brirofen.utils.commands;

import com.brirofen.utils.Main;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Role;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.CommandExecute;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Acts as the executor for the command whose name matches commandName. Besides the plugin handle
 * and that name it keeps no state between calls, so every run reads the config afresh.
 */
public class FactionPerms extends CommandExecute implements Listener, CommandExecutor {

    /**
     * Plugin instance whose config holds the messages, the hover texts and the per-faction flags;
     * saveConfig on it writes the defaults to disk.
     */
    private Main pl;

    /**
     * Takes the plugin so every config read and the single save go through the same loaded
     * configuration.
     */
    public FactionPerms(Main pl) {
        this.pl = pl;
    }

    /**
     * Public and not final, so other code can change which command name this executor answers to;
     * onCommand reads it on every call.
     */
    public String commandName = "fperm";

    /*
    |------------------------
    | onCommand
    |------------------------
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players, such as the console, fall through with no reply, since the
        // menu depends on faction membership.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // The Factions player record supplies both the faction, whose id keys every config
            // path below, and the role that decides whether the menu is shown.
            FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
            Faction fac = fplayer.getFaction();
            // The name is compared case-insensitively with commandName. Any other command routed
            // to this executor does nothing.
            if (cmd.getName().equalsIgnoreCase(commandName)) {
                // Only the faction's ADMIN role may see the settings or write the defaults; every
                // other role gets the NoLeader message at the end.
                if (fplayer.getRole().equals(Role.ADMIN)) {
                    // The header is sent on both paths, the first-run defaults and the menu, and
                    // the config text uses & as its colour-code marker.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.Header")));
                    p.sendMessage("");
                    //Moderators
                    TextComponent pb = new TextComponent();
                    // The six moderator components are created up front but are filled and sent
                    // only on the menu path; on the first-run path they go unused.
                    TextComponent bb = new TextComponent();
                    TextComponent oc = new TextComponent();
                    TextComponent sc = new TextComponent();
                    TextComponent fb = new TextComponent();
                    TextComponent bs = new TextComponent();
                    //End Moderators
                    if (pl.getConfig().getString("Factions." + fac.getId()) == null) {
                        // Reached when the lookup of Factions.<id> gave null, taken to mean the
                        // faction has no stored flags. For faction id 12 the first key written is
                        // Factions.12.moderators.PlaceBlocks = true. Moderators start with every
                        // action allowed and members with none, and the config is saved once after
                        // all twelve sets.
                        pl.getConfig().set("Factions." + fac.getId() + ".moderators" + ".PlaceBlocks", true);
                        pl.getConfig().set("Factions." + fac.getId() + ".moderators" + ".BreakBlocks", true);
                        pl.getConfig().set("Factions." + fac.getId() + ".moderators" + ".OpenChests", true);
                        pl.getConfig().set("Factions." + fac.getId() + ".moderators" + ".SellChest", true);
                        pl.getConfig().set("Factions." + fac.getId() + ".moderators" + ".FactionBroadcast", true);
                        pl.getConfig().set("Factions." + fac.getId() + ".moderators" + ".BreakSpawners", true);
                        pl.getConfig().set("Factions." + fac.getId() + ".members" + ".PlaceBlocks", false);
                        pl.getConfig().set("Factions." + fac.getId() + ".members" + ".BreakBlocks", false);
                        pl.getConfig().set("Factions." + fac.getId() + ".members" + ".OpenChests", false);
                        pl.getConfig().set("Factions." + fac.getId() + ".members" + ".SellChest", false);
                        pl.getConfig().set("Factions." + fac.getId() + ".members" + ".FactionBroadcast", false);
                        pl.getConfig().set("Factions." + fac.getId() + ".members" + ".BreakSpawners", false);
                        pl.saveConfig();
                        // On this run the player sees only the PermsActivated notice. The menu
                        // appears the next time the command is run, when the else branch can read
                        // the stored flags.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.PermsActivated")));

                    } else {
                        // Each flag is tested twice with opposite conditions, so exactly one
                        // branch fills the component. For Factions.12.moderators.PlaceBlocks =
                        // true the text turns green, the hover comes from
                        // HoverPerms.moderators.PlaceBlockD and a click runs /fperms disable
                        // moderators PlaceBlocks. A false flag gives red, the E hover key and an
                        // enable command, so the click always offers the opposite of the current
                        // state.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".PlaceBlocks")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.PlaceBlockD");
                            pb.setText("PlaceBlocks");
                            pb.setColor(ChatColor.GREEN);
                            pb.setBold(false);
                            pb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable moderators PlaceBlocks"));
                            // The hover text is colour-translated with & codes first, then wrapped
                            // in a component array for the SHOW_TEXT action.
                            pb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));

                        }
                        // getBoolean gives false for a missing key, so a faction whose entry
                        // exists but lacks this flag shows it red and offers to enable it.
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".PlaceBlocks")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.PlaceBlockE");
                            pb.setText("PlaceBlocks");
                            pb.setColor(ChatColor.RED);
                            pb.setBold(false);
                            pb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable moderators PlaceBlocks"));
                            pb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));

                        }

                        // Hover keys are a base name plus D for the enabled state and E for the
                        // disabled one, here BreakBlocksD and BreakBlocksE.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".BreakBlocks")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.BreakBlocksD");
                            bb.setText("BreakBlocks");
                            bb.setColor(ChatColor.GREEN);
                            bb.setBold(false);
                            bb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable moderators BreakBlocks"));
                            bb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".BreakBlocks")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.BreakBlocksE");
                            bb.setText("BreakBlocks");
                            bb.setColor(ChatColor.RED);
                            bb.setBold(false);
                            bb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable moderators BreakBlocks"));
                            bb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        // The component text is the flag name itself, so it matches the last word
                        // of the click command.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".OpenChests")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.OpenChestsD");
                            oc.setText("OpenChests");
                            oc.setColor(ChatColor.GREEN);
                            oc.setBold(false);
                            oc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable moderators OpenChests"));
                            oc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".OpenChests")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.OpenChestsE");
                            oc.setText("OpenChests");
                            oc.setColor(ChatColor.RED);
                            oc.setBold(false);
                            oc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable moderators OpenChests"));
                            oc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        // The label shown, the config flag and the last argument of the click
                        // command all use the same word, SellChest, so that command word names the
                        // exact key under Factions.<id>.moderators.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".SellChest")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.SellChestD");
                            sc.setText("SellChest");
                            sc.setColor(ChatColor.GREEN);
                            sc.setBold(false);
                            sc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable moderators SellChest"));
                            sc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".SellChest")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.SellChestE");
                            sc.setText("SellChest");
                            sc.setColor(ChatColor.RED);
                            sc.setBold(false);
                            sc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable moderators SellChest"));
                            sc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        // setBold(false) is set explicitly on every component, so none takes bold
                        // from the component it is appended to.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".FactionBroadcast")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.FactionBroadcastD");
                            fb.setText("FactionBroadcast");
                            fb.setColor(ChatColor.GREEN);
                            fb.setBold(false);
                            fb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable moderators FactionBroadcast"));
                            fb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".FactionBroadcast")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.FactionBroadcastE");
                            fb.setText("FactionBroadcast");
                            fb.setColor(ChatColor.RED);
                            fb.setBold(false);
                            fb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable moderators FactionBroadcast"));
                            fb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        // Last of the six moderator flags; this component is also the last one
                        // appended to the moderators line.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".BreakSpawners")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.BreakSpawnersD");
                            bs.setText("BreakSpawners");
                            bs.setColor(ChatColor.GREEN);
                            bs.setBold(false);
                            bs.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable moderators BreakSpawners"));
                            bs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators" + ".BreakSpawners")) {
                            String msg = pl.getConfig().getString("HoverPerms.moderators.BreakSpawnersE");
                            bs.setText("BreakSpawners");
                            bs.setColor(ChatColor.RED);
                            bs.setBold(false);
                            bs.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable moderators BreakSpawners"));
                            bs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        // One spacer instance of two spaces goes between each pair of components,
                        // here and again on the members line; it sets no colour of its own.
                        TextComponent spacer = new TextComponent();
                        spacer.setText("  ");
                        // pb is the root of the line, and the other five become its extras in a
                        // fixed order: PlaceBlocks, BreakBlocks, OpenChests, SellChest,
                        // FactionBroadcast, BreakSpawners. Changing this order changes only what
                        // the player sees, not which key each click names.
                        pb.addExtra(spacer);
                        pb.addExtra(bb);
                        pb.addExtra(spacer);
                        pb.addExtra(oc);
                        pb.addExtra(spacer);
                        pb.addExtra(sc);
                        pb.addExtra(spacer);
                        pb.addExtra(fb);
                        pb.addExtra(spacer);
                        // BreakSpawners is appended after the fifth spacer, and no spacer follows
                        // it, so the line ends on the last label.
                        pb.addExtra(bs);

                        // The plain heading is sent as its own message before the component line,
                        // so it appears above the toggles.
                        p.sendMessage(ChatColor.GREEN + "(!) Moderators:");
                        p.sendMessage(pb);
                        //Members 
                        p.sendMessage("");
                        // A blank line separates the two role blocks. The members heading is sent
                        // before their components are built, which makes no difference because
                        // nothing else is sent in between.
                        p.sendMessage(ChatColor.GREEN + "(!) Miembros:");

                        //START MEMBERS
                        TextComponent mpb = new TextComponent();
                        // A second set of six components, built from the members keys, so the
                        // moderators line already sent is not touched.
                        TextComponent mbb = new TextComponent();
                        TextComponent moc = new TextComponent();
                        TextComponent msc = new TextComponent();
                        TextComponent mfb = new TextComponent();
                        TextComponent mbs = new TextComponent();
                        // Same rule as the moderators block, but the flag comes from
                        // Factions.<id>.members, the hover text from HoverPerms.members, and the
                        // click commands name members.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".PlaceBlocks")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.PlaceBlockD");
                            mpb.setText("PlaceBlocks");
                            mpb.setColor(ChatColor.GREEN);
                            mpb.setBold(false);
                            mpb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable members PlaceBlocks"));
                            mpb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        // A false or missing members flag gives red and the enable command. Right
                        // after the defaults are written all six members flags are false, so a new
                        // faction's members line starts fully red.
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".PlaceBlocks")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.PlaceBlockE");
                            mpb.setText("PlaceBlocks");
                            mpb.setColor(ChatColor.RED);
                            mpb.setBold(false);
                            mpb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable members PlaceBlocks"));
                            mpb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

//**BREAK*****************************************************************************************
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".BreakBlocks")) {
                            // The enabled-state hover text for members comes from its own key, so
                            // members and moderators can show different wording for the same flag.
                            String msg = pl.getConfig().getString("HoverPerms.members.BreakBlocksD");
                            mbb.setText("BreakBlocks");
                            mbb.setColor(ChatColor.GREEN);
                            mbb.setBold(false);
                            mbb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable members BreakBlocks"));
                            mbb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".BreakBlocks")) {

                            String msg = pl.getConfig().getString("HoverPerms.members.BreakBlocksE");
                            mbb.setText("BreakBlocks");
                            mbb.setColor(ChatColor.RED);
                            mbb.setBold(false);
                            mbb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable members BreakBlocks"));
                            mbb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

//**OPENCHESTS***************************************************************************************
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".OpenChests")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.OpenChestsD");
                            moc.setText("OpenChests");
                            moc.setColor(ChatColor.GREEN);
                            moc.setBold(false);
                            moc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable members OpenChests"));
                            moc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".OpenChests")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.OpenChestsE");
                            moc.setText("OpenChests");
                            moc.setColor(ChatColor.RED);
                            moc.setBold(false);
                            moc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable members OpenChests"));
                            moc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        //**SELL CHEST*********************************************
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".SellChest")) {
                            // The members hover keys use the same names as the moderators ones,
                            // just under HoverPerms.members.
                            String msg = pl.getConfig().getString("HoverPerms.members.SellChestD");
                            msc.setText("SellChest");
                            msc.setColor(ChatColor.GREEN);
                            msc.setBold(false);
                            msc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable members SellChest"));
                            msc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".SellChest")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.SellChestE");
                            msc.setText("SellChest");
                            msc.setColor(ChatColor.RED);
                            msc.setBold(false);
                            msc.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable members SellChest"));
                            msc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        //**FBROADCAST** ------------------------------------------------------------->
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".FactionBroadcast")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.FactionBroadcastD");
                            mfb.setText("FactionBroadcast");
                            mfb.setColor(ChatColor.GREEN);
                            mfb.setBold(false);
                            mfb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable members FactionBroadcast"));
                            mfb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".FactionBroadcast")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.FactionBroadcastE");
                            mfb.setText("FactionBroadcast");
                            mfb.setColor(ChatColor.RED);
                            mfb.setBold(false);
                            mfb.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable members FactionBroadcast"));
                            mfb.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        // BreakSpawners closes the members block; after it, every members
                        // component has its text, colour and both events set.
                        if (pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".BreakSpawners")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.BreakSpawnersD");
                            mbs.setText("BreakSpawners");
                            mbs.setColor(ChatColor.GREEN);
                            mbs.setBold(false);
                            mbs.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms disable members BreakSpawners"));
                            mbs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }

                        if (!pl.getConfig().getBoolean("Factions." + fac.getId() + ".members" + ".BreakSpawners")) {
                            String msg = pl.getConfig().getString("HoverPerms.members.BreakSpawnersE");
                            mbs.setText("BreakSpawners");
                            mbs.setColor(ChatColor.RED);
                            mbs.setBold(false);
                            mbs.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fperms enable members BreakSpawners"));
                            mbs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', msg)).create()));
                        }
                        // mpb is the root of the members line. The shared spacer sits between
                        // items in the same order as the moderators line, so the two rows show the
                        // same labels in the same positions.
                        mpb.addExtra(spacer);
                        mpb.addExtra(mbb);
                        mpb.addExtra(spacer);
                        mpb.addExtra(moc);
                        mpb.addExtra(spacer);
                        mpb.addExtra(msc);
                        mpb.addExtra(spacer);
                        mpb.addExtra(mfb);
                        mpb.addExtra(spacer);
                        mpb.addExtra(mbs);

                        // Sent as one message, so the whole members row arrives as a single chat
                        // line.
                        p.sendMessage(mpb);

                    }
                } else {
                    // Any role other than ADMIN ends here with a config-defined message, and the
                    // faction's config entries are neither read nor written.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoLeader")));
                }
            }
        }
        // Every path returns true, so Bukkit never adds the usage text after the command's own
        // replies.
        return true;
    }

}
