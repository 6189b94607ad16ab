/*
 * Handles the command a faction admin uses to switch a named permission on or off for the
 * faction's moderators or members. The choice is written to the shared plugin config as a boolean
 * under Factions.<faction id>.<group>.<permission>, saved to disk and reloaded. The player is then
 * told the result, and the fperm command is run as that player.
 */
package com.brirofen.utils.commands;

import com.brirofen.utils.Main;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Role;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_8_R3.CommandExecute;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class FPerms extends CommandExecute implements Listener, CommandExecutor {
	
	private Main pl;

	public FPerms(Main pl) {
		this.pl = pl;
	}
	public String commandName = "fperms";
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// The faction lookup runs for every player sender, before the command name is checked;
			// the faction's id keys every stored permission.
			FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
			Faction fac = fplayer.getFaction();
			if(cmd.getName().equalsIgnoreCase(commandName)) {
				// Only the ADMIN role may change permissions; any other role gets the
				// Messages.NoLeader text.
				if(fplayer.getRole().equals(Role.ADMIN)) {
					// The four branches differ only in the action and the group, and each needs
					// exactly three arguments, so any other input from an admin does nothing.
					// Example: /fperms enable moderators FactionBroadcast sets
					// Factions.<id>.moderators.FactionBroadcast to true, the key FactionBroadcast
					// reads.
					if(args.length == 3 && args[0].equalsIgnoreCase("enable") && args[1].equalsIgnoreCase("moderators")) {
						String permission = args[2];
						pl.getConfig().set("Factions." + fac.getId() + ".moderators." + permission, true);
						pl.saveConfig();
						pl.reloadConfig();
						String msg = pl.getConfig().getString("Messages.PermAdded");
						msg = msg.replace("%permission%", permission);
						// %group% takes the argument as typed, so its case is kept.
						msg = msg.replace("%group%", args[1]);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						Bukkit.dispatchCommand(p, "fperm");
					}
					if(args.length == 3 && args[0].equalsIgnoreCase("disable") && args[1].equalsIgnoreCase("moderators")) {
						String permission = args[2];
						pl.getConfig().set("Factions." + fac.getId() + ".moderators." + permission, false);
						pl.saveConfig();
						pl.reloadConfig();
						// Unlike PermAdded, this message gets no placeholder replacement.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.PermRemoved")));
						Bukkit.dispatchCommand(p, "fperm");
					}
					if(args.length == 3 && args[0].equalsIgnoreCase("enable") && args[1].equalsIgnoreCase("members")) {
						String permission = args[2];
						pl.getConfig().set("Factions." + fac.getId() + ".members." + permission, true);
						pl.saveConfig();
						pl.reloadConfig();
						String msg = pl.getConfig().getString("Messages.PermAdded");
						msg = msg.replace("%permission%", permission);
						msg = msg.replace("%group%", args[1]);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						Bukkit.dispatchCommand(p, "fperm");
					}
					if(args.length == 3 && args[0].equalsIgnoreCase("disable") && args[1].equalsIgnoreCase("members")) {
						String permission = args[2];
						pl.getConfig().set("Factions." + fac.getId() + ".members." + permission, false);
						pl.saveConfig();
						pl.reloadConfig();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.PermRemoved")));
						Bukkit.dispatchCommand(p, "fperm");
					}
				}else{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoLeader")));
				}
			}
			return true;
		}else{
			// Non-player senders get no reply, and returning true keeps the server from printing
			// usage text.
			return true;
		}
	}
}
