// Stand-in for the game server and the Factions plugin that host this plugin: it loads the plugin
// from plugin.yml, then plays the players, their factions and their actions from typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Role;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final Server server = new Server();
    private final PrintStream out;
    private final CommandSender console;
    private final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Faction> factions = new HashMap<>();

    /** Starts the plugin that plugin.yml names, with its data folder at plugins/<name>/ under the folder. */
    public StandInServer(File folder, PrintStream out) throws Exception {
        this.out = out;
        this.console = new CommandSender("CONSOLE", out);
        Bukkit.setServer(server);
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, new File(folder, "plugins/" + description.get("name")));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            // Each command is registered under its bare name only, whereas Bukkit also registers
            // its aliases and a "pluginname:command" fallback label.
            server.register(new PluginCommand((String) name));
        }
        // Bukkit calls onLoad before onEnable; here the plugin is only initialised and enabled.
        plugin.onEnable();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    private Faction faction(String id) {
        return factions.computeIfAbsent(id, Faction::new);
    }

    /** Plays one line: join, move, disband, a typed command, or a block action. */
    public void handle(String line) {
        String[] words = line.trim().split(" ");
        if (words[0].equals("join")) {
            FPlayer fplayer = FPlayers.getInstance().getByPlayer(players.computeIfAbsent(words[1], name -> new Player(name, out)));
            fplayer.setFaction(faction(words[2]), Role.valueOf(words[3]));
            fplayer.setLand(faction(words[2]));
            return;
        }
        if (words[0].equals("move")) {
            FPlayers.getInstance().getByPlayer(players.get(words[1])).setLand(faction(words[2]));
            return;
        }
        if (words[0].equals("disband")) {
            FPlayer fplayer = FPlayers.getInstance().getByPlayer(players.get(words[1]));
            (words.length > 2 ? faction(words[2]) : fplayer.getFaction()).disband(faction("0"));
            return;
        }
        String command = line.substring(line.indexOf('/') + 1);
        if (words[0].equals("console")) {
            server.dispatchCommand(console, command);
            return;
        }
        Player player = players.get(words[0]);
        if (words[1].startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + command);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.dispatchCommand(player, command);
            }
            return;
        }
        Event event;
        if (words[1].equals("place")) {
            event = new BlockPlaceEvent(player);
        } else if (words[1].equals("break")) {
            event = new BlockBreakEvent(new Block(Material.valueOf(words[2])), player);
        } else if (words[1].equals("click")) {
            event = words.length > 2
                    ? new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(words[2])))
                    : new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null);
        } else {
            throw new IllegalArgumentException("Unknown line: " + line);
        }
        server.getPluginManager().callEvent(event);
        out.println(line.trim() + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
    }

    /** Reads lines from standard input; the folder is the first argument, else the working directory. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        StandInServer standIn = new StandInServer(new File(args.length > 0 ? args[0] : "."), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                standIn.handle(line);
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
    }
}
