/*
 * Enforces per-faction permission flags for players whose faction role is NORMAL. Block placing,
 * block breaking, spawner breaking and chest opening are checked while getRelationToLocation
 * reports MEMBER, and the sell-chest and broadcast commands are checked for any such player in a
 * faction. Each handler reads a boolean under Factions.<faction id>.members from the plugin config
 * reached through pl. When it is true the event goes ahead; otherwise the event is cancelled and
 * the colour-translated Messages.NoPermission text is sent. Listener priorities order the two
 * block-break handlers so that a spawner break must pass both checks.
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

public class MemberEvents implements Listener
{
    /**
     * Plugin whose config supplies both the permission flags and the denial message.
     */
    private Main pl;
    public MemberEvents(Main pl)
    {
        this.pl = pl;
    }
    @EventHandler(ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        // Only NORMAL-role players standing where getRelationToLocation gives MEMBER are checked;
        // for every other event this handler changes nothing.
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.NORMAL))
        {
            // getBoolean yields false for a flag missing from the config and its defaults, so an
            // unset flag denies; for a faction whose id is 7 the key read is
            // Factions.7.members.PlaceBlocks.
            if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.PlaceBlocks"))
            {
                // Handlers skip events that are already cancelled, so this never undoes another
                // listener's cancel.
                e.setCancelled(false);
            }
            else
            {
                e.setCancelled(true);
                // & colour codes in the configured message, such as &c, are turned into chat
                // colours before sending.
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
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.NORMAL))
        {
            // Same flag pattern as placing, read from Factions.<id>.members.BreakBlocks; this runs
            // at NORMAL priority, before onSpawnerBreak.
            if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.BreakBlocks"))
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
     * Every block break also reaches onBlockBreak; HIGH runs after it and skips a break that is
     * already cancelled, so a spawner needs BreakBlocks too and the player is told once.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onSpawnerBreak(BlockBreakEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.NORMAL))
        {
            // Example: with BreakBlocks true and BreakSpawners false, onBlockBreak leaves a
            // spawner break uncancelled, then this branch cancels it.
            if(e.getBlock().getType().equals(Material.MOB_SPAWNER))
            {
                if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.BreakSpawners"))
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
     * HIGHEST runs after lower priorities; a chest open that one of them cancelled stays cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onOpenChest(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        if(fplayer.getRelationToLocation().equals(Relation.MEMBER) && fplayer.getRole().equals(Role.NORMAL))
        {
            // && binds tighter than ||, so both chest kinds require RIGHT_CLICK_BLOCK; testing the
            // action first also keeps getClickedBlock, which is null for clicks in the air, from
            // being dereferenced.
            if((e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.CHEST)) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.TRAPPED_CHEST))
            {
                if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.OpenChests"))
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
     * Checks typed commands before the server runs them; cancelling here stops the command from
     * executing.
     */
    @EventHandler(ignoreCancelled = true)
    public void onSellChest(PlayerCommandPreprocessEvent e)
    {
        Player p = e.getPlayer();
        FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
        Faction fac = fplayer.getFaction();
        // Unlike the block handlers, this gate ignores location: any NORMAL player in a faction is
        // checked wherever they stand.
        if(fplayer.hasFaction())
        {
            if (fplayer.getRole().equals(Role.NORMAL))
            {
                // Case is ignored and arguments may follow, so "/f sellchest 1" is caught too.
                if(e.getMessage().matches("(?i)/f sellchest( .*)?"))
                {
                    if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.SellChest"))
                    {
                        e.setCancelled(false);
                    }
                    else
                    {
                        e.setCancelled(true);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
                    }
                }
                // Prefix and case-sensitive match: "/fbroadcast hi" is checked, "/FBROADCAST hi"
                // is not. Both command checks run on every message, but no message can match both.
                if(e.getMessage().startsWith("/fbroadcast"))
                {
                    if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.FactionBroadcast"))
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
