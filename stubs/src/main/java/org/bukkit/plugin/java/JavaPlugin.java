// Stand-in for the Bukkit 1.8.8 API's JavaPlugin: the server, the plugin's commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server that loads the plugin, before onEnable. */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    /**
     * Bukkit's getCommand returns null for a command that another plugin owns, and it also tries
     * the "pluginname:command" label; this stub returns whatever the server has under the name.
     */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** The data folder's config.yml, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml");
             InputStream values = configFile.exists() ? new FileInputStream(configFile) : null) {
            config = new FileConfiguration(values, defaults == null ? null : new FileConfiguration(defaults, null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            configFile.getParentFile().mkdirs();
            Files.write(configFile.toPath(), getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Bukkit logs a failed save and returns; this stub rethrows it as an
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
