// Stand-in for the Bukkit API: the base of a plug-in, set up by the server before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private Logger logger;

	public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server; this.dataFolder = dataFolder; this.commands = commands;
		logger = new Logger(name, null) {
			// This logger skips the level check and handlers that java.util.logging applies,
			// sending each record's raw message to the server.
			@Override
			public void log(LogRecord record) { server.sendMessage("[" + name + "] " + record.getMessage()); }
		};
	}

	public void onEnable() {}

	public Logger getLogger() { return logger; }

	public Server getServer() { return server; }

	public File getDataFolder() { return dataFolder; }

	public PluginCommand getCommand(String name) { return commands.get(name); }
}
