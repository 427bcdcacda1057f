// Stand-in for the Bukkit server: makes the world "world", loads the plug-in that plugin.yml names,
// and reads console lines: "join NAME X Y Z [op|-] [WORLD]", "NAME COMMAND ARGS...", "hit NAME", "where NAME",
// "block X Y Z", "items", or a command typed at the console. What it and the plug-in say is printed and kept.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class that is also the console sender, unlike Bukkit, where Server is an interface and the
 * console is a separate ConsoleCommandSender.
 */
public class Server implements CommandSender {
	private final Map<String, World> worlds = new HashMap<>();
	public final World world = world("world");
	public final Map<String, Player> players = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final List<String> output = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();

	@SuppressWarnings("unchecked")
	public Server(File plugins) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		((Map<String, Map<String, String>>) yml.get("commands"))
				.forEach((label, command) -> commands.put(label, new PluginCommand(label, command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(plugins, name), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			try {
				server.run(line);
			} catch (Exception e) {
				server.sendMessage("Error: " + e);
			}
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] w = line.trim().split("\\s+");
		Player player = players.get(w[0]);
		if (w[0].equals("join"))
			players.put(w[1], new Player(w[1], w.length > 5 && w[5].equals("op"),
					new Location(world(w.length > 6 ? w[6] : "world"), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])), this));
		else if (w[0].equals("hit"))
			pluginManager.callEvent(new EntityDamageByEntityEvent(new Snowball(), players.get(w[1])));
		else if (w[0].equals("where")) {
			Location at = players.get(w[1]).getLocation();
			sendMessage(at.getWorld().getName() + " " + at + " " + at.getYaw() + " " + at.getPitch());
		} else if (w[0].equals("block"))
			sendMessage("" + world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).getType());
		else if (w[0].equals("items"))
			worlds.forEach((name, at) -> at.drops.forEach(drop -> sendMessage(name + " " + drop)));
		else if (player != null)
			dispatch(player, Arrays.copyOfRange(w, 1, w.length));
		else
			dispatch(this, w);
	}

	private void dispatch(CommandSender sender, String[] w) {
		PluginCommand command = commands.get(w[0]);
		if (command == null) sendMessage("Unknown command: " + w[0]);
		else command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	private World world(String name) { return worlds.computeIfAbsent(name, World::new); }

	public World getWorld(String name) { return worlds.get(name); }

	/**
	 * Returns nothing, unlike Bukkit's broadcastMessage, which returns how many received the
	 * message.
	 */
	public void broadcastMessage(String message) {
		sendMessage(message);
		players.values().forEach(player -> player.sendMessage(message));
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public void sendMessage(String message) {
		output.add(message);
		System.out.println(message);
	}

	public boolean hasPermission(String name) { return true; }
}
