// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One world, "world", with its spawn at 0 64 0, and one plugin. Players known once keep their
 * state after they quit. Everything it prints goes to out, colour codes removed.
 */
public class Server {

	private final PrintStream out;
	private final World world = new World("world", 0, 64, 0);
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
	}

	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/** The online player of that name, ignoring case, else null. */
	public Player getPlayer(String name) {
		for(Player player : online) {
			if(player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public void broadcastMessage(String message) {
		print("[Broadcast] " + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** Creates the main class that plugin.yml names and registers its commands and aliases. */
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		for(Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Command command = new Command(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			for(Object alias : (List<?>) entry.getValue().getOrDefault("aliases", List.of())) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		return plugin;
	}

	/** The player of that name, who joins first if not online. */
	public Player join(String name) {
		Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name, world.getSpawnLocation()));
		if(!online.contains(player)) {
			online.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		online.remove(player);
	}

	/** Runs a command the player typed, given without its slash. */
	public void dispatchCommand(Player player, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			player.sendMessage("Unknown command");
			return;
		}
		try {
			// A command that fails shows its usage, which is /<name> when plugin.yml gives none.
			if(!plugin.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				player.sendMessage("/" + command.getName());
			}
		} catch(RuntimeException e) {
			plugin.getLogger().log(Level.SEVERE, "Unhandled exception executing command " + line, e);
		}
	}
}
