/*
 * Applies the same per-faction permission scheme to players whose role is MODERATOR, reading flags
 * under Factions.<faction id>.moderators instead. The four block and chest handlers act only while
 * getRelationToLocation reports MEMBER; the command handler acts on any moderator who has a
 * faction. A true flag lets the event go ahead, while a false or absent one cancels it and sends
 * Messages.NoPermission with & colour codes translated. A player holds one role at a time, so this
 * class and the NORMAL-role listener never both act on the same player's event.
 */
package com.brirofen.utils.events;

import com.brirofen.utils.Main;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ModEvents implements Listener
{
    /**
     * Plugin whose config is consulted on each event for flags and the denial message; this class
     * caches neither.
     */
    private Main pl;
    public ModEvents(Main pl)
    {
        this.pl = pl;
    }
    @EventHandler(ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        // Gate for the block handlers: the role must be MODERATOR and getRelationToLocation must
        // be MEMBER; any other case leaves the event as it was.
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.MODERATOR))
        {
            // The flag path is built per event, e.g. Factions.12.moderators.PlaceBlocks for a
            // faction with id 12; a missing flag reads false and denies.
            if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.PlaceBlocks"))
            {
                // Already cancelled events never reach this handler, so this false overrides no
                // other listener's cancel.
                e.setCancelled(false);
            }
            else
            {
                e.setCancelled(true);
                // The denial text is looked up from Messages.NoPermission each time, after
                // translating & codes into colours.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
            }
        }
    }
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.MODERATOR))
        {
            // Breaking needs Factions.<id>.moderators.BreakBlocks; this NORMAL-priority check runs
            // before onSpawnerBreak and can cancel a spawner break first.
            if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.BreakBlocks"))
            {
                e.setCancelled(false);
            }
            else
            {
                e.setCancelled(true);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
            }
        }
    }
    /**
     * Spawner breaks also reach onBlockBreak; HIGH runs after it and skips a break already
     * cancelled, so a spawner needs BreakBlocks too and the denial is sent once.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onSpawnerBreak(BlockBreakEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.MODERATOR))
        {
            // Traced case: BreakBlocks true and BreakSpawners true let the spawner go; BreakBlocks
            // false cancels earlier, so this branch never sees it.
            if(e.getBlock().getType().equals(Material.MOB_SPAWNER))
            {
                if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.BreakSpawners"))
                {
                    e.setCancelled(false);
                }
                else
                {
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
                }
            }
        }
    }
    /**
     * At HIGHEST this runs after lower-priority listeners, and only for chest opens they left
     * uncancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onOpenChest(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.MODERATOR))
        {
            // Both operands of || require RIGHT_CLICK_BLOCK because && binds tighter; left clicks
            // and air clicks pass, and the action is tested before getClickedBlock is read.
            if((e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.CHEST)) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.TRAPPED_CHEST))
            {
                if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.OpenChests"))
                {
                    e.setCancelled(false);
                }
                else
                {
                    e.setCancelled(true);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
                }
            }
        }
    }
    /**
     * Runs before the server dispatches a chat command, so a cancel here keeps the command from
     * running at all.
     */
    @EventHandler(ignoreCancelled = true)
    public void onSellChest(PlayerCommandPreprocessEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        // Membership is tested with hasFaction rather than location, so these command limits hold
        // anywhere in the world.
        if(fplayer.hasFaction())
        {
            if (fplayer.getRole().equals(Role.MODERATOR))
            {
                // "/f sellchest" in any case, with or without arguments after it.
                if(e.getMessage().matches("(?i)/f sellchest( .*)?"))
                {
                    if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.SellChest"))
                    {
                        e.setCancelled(false);
                    }
                    else
                    {
                        e.setCancelled(true);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
                    }
                }
                // startsWith is case-sensitive and needs no space, so "/fbroadcast" and
                // "/fbroadcast hi" both match while "/FBroadcast hi" does not.
                if(e.getMessage().startsWith("/fbroadcast"))
                {
                    if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.FactionBroadcast"))
                    {
                        e.setCancelled(false);
                    }
                    else
                    {
                        e.setCancelled(true);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
                    }
                }
            }
        }
    }
}
