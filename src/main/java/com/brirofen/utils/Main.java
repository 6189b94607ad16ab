/*
 * Bootstraps the plugin. On enable it keeps itself in a static field, binds three command names to
 * their executors, writes the config with defaults filled in, and registers three event listeners.
 * Each handler receives this instance so it can read the shared config.
 */
package com.brirofen.utils;

import com.brirofen.utils.commands.FPerms;
import com.brirofen.utils.commands.FactionBroadcast;
import com.brirofen.utils.commands.FactionPerms;
import com.brirofen.utils.events.FactionCreate;
import com.brirofen.utils.events.MemberEvents;
import com.brirofen.utils.events.ModEvents;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set only in onEnable, so getInstance returns null until the plugin has been enabled.
	 */
	private static Main pl;

	public void onEnable() {
		pl = this;
		getCommand("fperm").setExecutor(new FactionPerms(this));
		getCommand("fperms").setExecutor(new FPerms(this));
		getCommand("fbroadcast").setExecutor(new FactionBroadcast(this));
		loadConfig();
		registerEvents();
	}

	public void onDisable() {
	
	}

	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new FactionCreate(this), this);    
		getServer().getPluginManager().registerEvents(new ModEvents(this), this);     
		getServer().getPluginManager().registerEvents(new MemberEvents(this), this);
	}

	public void loadConfig() {
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public static Main getInstance() {
		return pl;
	}
}
