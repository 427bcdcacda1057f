// Stand-in for the Bukkit API: static access to the running server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static World getWorld(String name) { return server.getWorld(name); }

	public static void broadcastMessage(String message) { server.broadcastMessage(message); }
}
