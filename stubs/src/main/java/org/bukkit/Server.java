/*
 * Unlike Bukkit, where Server is an interface that server software implements, this class loads a
 * single plug-in itself and drives it from text lines: join adds a player with permissions, a
 * slash command runs a plugin.yml command, sign fires a sign change and stores the sign, and click
 * fires a right-click on it.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server, not a Minecraft server: a console that loads one plug-in and
 * plays players' joins, commands, signs and right-clicks to it, one line at a time (see README).
 */
public class Server {
    private final File dir;
    private final PrintStream out;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Block> blocks = new HashMap<>();
    private JavaPlugin plugin;

    /** A server working in dir, printing what players and the console see to out. */
    public Server(File dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
        this.console = new CommandSender("console", null, out);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The command that the plug-in's plugin.yml declares under that name, or null. */
    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Loads the plug-in in a jar or class folder as its plugin.yml says, and enables it. */
    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, command) ->
                commands.put(name, new Command(name, command == null ? null : (String) command.get("usage"))));
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + description.getName() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(dir, "plugins/" + description.getName()), logger);
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Plays one console line; "stop" is left to the caller. */
    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        String verb = player == null ? "" : words[1];
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length)), out));
        } else if (words[0].startsWith("/")) {
            dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (verb.startsWith("/")) {
            dispatch(player, verb, Arrays.copyOfRange(words, 2, words.length));
        } else if (verb.equals("sign")) {
            String[] typed = line.trim().split(" +", 4);
            String[] lines = {typed.length > 3 ? typed[3] : "", "", "", ""};
            pluginManager.callEvent(new SignChangeEvent(player, lines));
            blocks.put(words[2], new Block(new Sign(lines)));
            out.println("sign " + words[2] + ": " + lines[0]);
        } else if (verb.equals("click")) {
            Block block = blocks.getOrDefault(words[2], new Block(new BlockState()));
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        } else {
            out.println("Unknown line: " + line);
        }
    }

    private void dispatch(CommandSender sender, String typed, String[] args) {
        // Only names declared in plugin.yml match here; Bukkit also matches their aliases.
        Command command = commands.get(typed.substring(1).toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, args);
        }
    }

    /** Starts the server on the plug-in jar given, in the working directory, reading stdin. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Server server = new Server(new File("."), out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        server.disable();
    }
}
