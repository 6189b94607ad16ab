package com.brirofen.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/**
 * The plugin as the stand-in server starts it in a folder of its own, and what its players are told.
 */
public class Session {

    public static final String NO_PERMISSION = "§cYour faction does not allow you to do that.";

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Path folder;
    public final StandInServer server;

    public Session(Path folder) throws Exception {
        this.folder = folder;
        this.server = new StandInServer(folder.toFile(), new PrintStream(output, true, "UTF-8"));
    }

    /** Plays the lines and gives back the lines they printed. */
    public List<String> play(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return Arrays.asList(new String(output.toByteArray(), StandardCharsets.UTF_8).split("\n"));
    }

    /** Starts a protection plugin that cancels, at LOW, every action and command the plugin checks. */
    public void protect() {
        Bukkit.getPluginManager().registerEvents(new Protection(), server.getPlugin());
    }

    public static class Protection implements Listener {

        @EventHandler(priority = EventPriority.LOW)
        public void place(BlockPlaceEvent e) {
            e.setCancelled(true);
        }

        @EventHandler(priority = EventPriority.LOW)
        public void breaking(BlockBreakEvent e) {
            e.setCancelled(true);
        }

        @EventHandler(priority = EventPriority.LOW)
        public void interact(PlayerInteractEvent e) {
            e.setCancelled(true);
        }

        @EventHandler(priority = EventPriority.LOW)
        public void command(PlayerCommandPreprocessEvent e) {
            e.setCancelled(true);
        }
    }

    /** The value at a dotted path of config.yml as it is on disk, or null. */
    public Object onDisk(String path) throws IOException {
        Object value;
        try (InputStream in = Files.newInputStream(folder.resolve("plugins/BrirofenUtils/config.yml"))) {
            value = new Yaml().load(in);
        }
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }
}
