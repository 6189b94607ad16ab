/*
 * Sends a player's message to every online member of that player's faction. The sender's role
 * decides access: admins may always broadcast, while moderators and normal members need the
 * per-faction flag that FPerms stores under Factions.<id>.<group>.FactionBroadcast. On success the
 * sender gets Messages.Broadcast, and each online member gets the Messages.BroadCastMsg header
 * lines followed by the joined message text.
 */
package com.brirofen.utils.commands;

import com.brirofen.utils.Main;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Role;

import net.minecraft.server.v1_8_R3.CommandExecute;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class FactionBroadcast extends CommandExecute implements Listener, CommandExecutor {
	
	private Main pl;

	public FactionBroadcast(Main pl) {
		this.pl = pl;
	}
	public String commandName = "fbroadcast";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(cmd.getName().equalsIgnoreCase(commandName)) {
				Player p = (Player) sender;
				FPlayer fplayer = FPlayers.getInstance().getByPlayer(p);
				Faction fac = fplayer.getFaction();
				// An empty argument list only prints usage, before any faction or role check.
				if(args.length == 0) {
					p.sendMessage("/fbroadcast <message>");
					return true;
				}
				// A player with no faction gets Messages.NoPermission; fac is fetched above
				// regardless, but it is used only inside this branch.
				if(fplayer.hasFaction()) {
				if(fplayer.getRole().equals(Role.MODERATOR)) {
					// getBoolean yields false for a key that was never set, so moderators are
					// refused until an admin enables the flag.
					if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".moderators.FactionBroadcast")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.Broadcast")));
						for(Player fp : fac.getOnlinePlayers()) {
							for(String line : pl.getConfig().getStringList("Messages.BroadCastMsg")) {
								fp.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
							}
							// The text is rebuilt for each recipient by appending every argument
							// plus a space, so it ends with a trailing space. With args ["&cRaid",
							// "now"] it becomes "&cRaid now ", which the colour translation shows
							// in red.
							StringBuilder text = new StringBuilder();
							for(int i = 0; i < args.length; i++) {
								text.append(args[i] + " ");
							}
							fp.sendMessage(ChatColor.translateAlternateColorCodes('&', text.toString()));
						}
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
					}
			}
				if(fplayer.getRole().equals(Role.NORMAL)) {
					if(pl.getConfig().getBoolean("Factions." + fac.getId() + ".members.FactionBroadcast")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.Broadcast")));
						for(Player fp : fac.getOnlinePlayers()) {
							for(String line : pl.getConfig().getStringList("Messages.BroadCastMsg")) {
								fp.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
							}
							StringBuilder text = new StringBuilder();
							for(int i = 0; i < args.length; i++) {
								text.append(args[i] + " ");
							}
							fp.sendMessage(ChatColor.translateAlternateColorCodes('&', text.toString()));
						}
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
					}
				}
					// Admins skip the config check entirely; a role other than these three matches
					// no branch and gets no reply.
					if(fplayer.getRole().equals(Role.ADMIN)) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.Broadcast")));
						for(Player fp : fac.getOnlinePlayers()) {
							for(String line : pl.getConfig().getStringList("Messages.BroadCastMsg")) {
								fp.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
							}
							StringBuilder text = new StringBuilder();
							for(int i = 0; i < args.length; i++) {
								text.append(args[i] + " ");
							}
							fp.sendMessage(ChatColor.translateAlternateColorCodes('&', text.toString()));
						}
			}
		}else{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Messages.NoPermission")));
		}
	}
		}
		// Always returns true, so the server never prints the command's usage string.
		return true;
	}
}
