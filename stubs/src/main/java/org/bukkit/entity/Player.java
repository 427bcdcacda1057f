// Stand-in for the Bukkit API: an online player; an operator holds every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	private final CommandSender console;

	public Player(String name, boolean op, Location location, CommandSender console) {
		this.name = name; this.op = op; this.console = console;
		teleport(location);
	}

	public String getName() { return name; }

	public void sendMessage(String message) { console.sendMessage("[to " + name + "] " + message); }

	public boolean hasPermission(String name) { return op; }
}
