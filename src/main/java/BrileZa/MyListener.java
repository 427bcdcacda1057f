/*
 * During a running match, teleports any player hit by a snowball to a launch point above the saved
 * join point. HostLoc.yml is read fresh on every entity-damage event, so the start flag written by
 * /dball start and /dball stop takes effect at once.
 */
package BrileZa;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MyListener implements Listener {
	 
	private BrileZaPlugin plugin;
	
		MyListener(BrileZaPlugin instance)
		{
			plugin = instance;
		}
		 
		 @EventHandler
		 public void onEntityDamage(EntityDamageByEntityEvent event) 
		 {
			 File datafile = new File(plugin.getDataFolder(), "HostLoc.yml");
			 if (!datafile.exists())
				 try {
					datafile.createNewFile();
				} catch (IOException e1) {
					
					e1.printStackTrace();
				}
			 FileConfiguration data = YamlConfiguration.loadConfiguration(datafile);
			 // When the file lacks location.start, getBoolean yields false, so nothing happens
			 // before a match has been started.
			 if (data.getBoolean("location.start"))
			 {
				 Entity Damaged = event.getEntity();
				 Entity Damager = event.getDamager();
		
				 // During a match, a player hit by a snowball is sent 50 blocks above the saved
				 // join point in the field's world.
				 Location launchPoint = new Location(Bukkit.getWorld(data.getString("location.world", "world")), data.getDouble("location.x"), data.getDouble("location.y")+50, data.getDouble("location.z"));
						
				
				 if(Damager instanceof Snowball)
				 {
					 if (Damaged instanceof Player)
					 {
						 Player DamagedPlayer = (Player)event.getEntity();
						 // The event is not cancelled, so the hit is otherwise processed as usual.
						 DamagedPlayer.teleport(launchPoint);
						
					 }
				 }
			 }
		 }
}
