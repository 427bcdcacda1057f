/*
 * Sets the plugin up at server start: makes sure the data folder and an empty HostLoc.yml exist,
 * then hands /dball to CommandHandler and registers MyListener, both given this instance to find
 * the data folder.
 */
package BrileZa;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class BrileZaPlugin extends JavaPlugin {

		// Called when the Plugin is started
		@Override
		public void onEnable() {

			createConfig();
			getLogger().info("BrileZaMC initiated with success!");
			this.getCommand("dball").setExecutor(new CommandHandler(this));
			getServer().getPluginManager().registerEvents(new MyListener(this), this);	
		}
		private void createConfig() {
		    try {
		        if (!getDataFolder().exists()) {
		            getDataFolder().mkdirs();
		        }
		        File file = new File(getDataFolder(), "HostLoc.yml");
		        if (!file.exists()) {
		            getLogger().info("HostLoc not found, creating!");
		            // The file is left empty; location keys appear only once /dball make saves a
		            // field.
		            file.createNewFile();
		        }
		        else {
		            getLogger().info("HostLoc.yml found, loading!");
		        }
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		}
}
