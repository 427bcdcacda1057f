/*
 * Handles /dball from players and keeps all match state in HostLoc.yml, the only state shared with
 * MyListener. make (permission my.node) builds a redstone floor under the sender, clears the space
 * above it and saves a join point with start set false; join teleports any player there; start
 * sets the flag true and drops snowballs; stop sets it false. The file is reloaded from disk on
 * every command, so each subcommand sees the last saved state.
 */
package BrileZa;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandHandler implements CommandExecutor
{
	
	private BrileZaPlugin plugin;
	
	CommandHandler(BrileZaPlugin instance)
	{
		plugin = instance;
	}
	
	 /**
	  * Returns true once a subcommand is handled, permission refusals included; returns false for
	  * non-players, an argument count other than one or an unknown word, so Bukkit shows the
	  * command's usage.
	  */
	 public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
	  
		 if (command.getLabel().equalsIgnoreCase("dball") && commandSender instanceof Player) 
		 {
			   
			 // Reloaded on each call so the latest field and start flag are used; a missing file
			 // is created empty and a creation failure is only printed.
			 File datafile = new File(plugin.getDataFolder(), "HostLoc.yml");
			 if (!datafile.exists())
				 try {
					datafile.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			 FileConfiguration data = YamlConfiguration.loadConfiguration(datafile);
			 if (args.length == 1)
			 {
			 
			 
				 if (args[0].equalsIgnoreCase("make") && commandSender.hasPermission("my.node"))
				 {
					    Player player = (Player) commandSender;
					    String playerName = player.getName();
					    Bukkit.broadcastMessage(ChatColor.YELLOW + playerName + ChatColor.GREEN + " has created a brileza field!");
					    Bukkit.broadcastMessage(ChatColor.GREEN + " Type '/dball join' to join the match");
				
					    // Worked example for a player standing at block (100, 64, 200): the cursor
					    // starts at (90, 63, 190), one layer below the feet and ten back on X and
					    // Z; coordinates are floored to blocks first, so fractional positions are
					    // dropped.
					    Location playerlocation = player.getLocation();
					    playerlocation.setY(playerlocation.getBlockY() -1);
					    playerlocation.setX(playerlocation.getBlockX() -10);
					    playerlocation.setZ(playerlocation.getBlockZ() -10);
					    
					    
					    /* Start creating the field*/
					    for (int i = 0; i < 19; i++)
					    {
					    	 // Rows snake back and forth: each inner step moves X before placing,
					    	 // so an even row covers X 91..109 and ends at 109, and the extra +1
					    	 // puts the cursor at 110 so the odd row, stepping -1 first, covers
					    	 // 109..91 again; Z advances once per row, giving rows at Z 190..208,
					    	 // all at Y 63.
					    	 if (i % 2 == 0)
						    {
						    	 for (int j = 0; j < 19; j++)
						    	 {
			
						    	     playerlocation.setX(playerlocation.getBlockX() +1);
						    		  Block r = playerlocation.getBlock();
						    		  r.setType(Material.REDSTONE_BLOCK);
						    	 }
						    	 playerlocation.setZ(playerlocation.getBlockZ() + 1);
						    	 playerlocation.setX(playerlocation.getBlockX() +1);
						    }
						    else
						    {
						    	
						    	  for (int j = 0; j < 19; j++)
						    	 {
			
						    	     playerlocation.setX(playerlocation.getBlockX() -1);
						    		  Block r = playerlocation.getBlock();
						    		  r.setType(Material.REDSTONE_BLOCK);
						    	 }
						    	  playerlocation.setZ(playerlocation.getBlockZ() + 1);
						    	  playerlocation.setX(playerlocation.getBlockX() -1);
						    }
						    
					    }
					    
					    /* Clear the space above the field*/
					    for (int o = 0; o < 9; o++)
					    {
			
						    // Each of the 9 layers moves up one and rewinds the cursor from the
						    // last row's end at (110, 209) to (90, 190), so it sweeps the same 19
						    // by 19 area as the floor; the layers cover Y 64..72.
						    playerlocation.setY(playerlocation.getBlockY() +1);
						    playerlocation.setX(playerlocation.getBlockX() -20);
						    playerlocation.setZ(playerlocation.getBlockZ() -19);
						    for (int i = 0; i < 19; i++)
						    {
						    	 if (i % 2 == 0)
							    {
							    	 for (int j = 0; j < 19; j++)
							    	 {
				
							    	     playerlocation.setX(playerlocation.getBlockX() +1);
							    		  Block r = playerlocation.getBlock();
							    		  r.setType(Material.AIR);
							    	 }
							    	 playerlocation.setZ(playerlocation.getBlockZ() + 1);
							    	 playerlocation.setX(playerlocation.getBlockX() +1);
							    }
							    else
							    {
							    	
							    	  for (int j = 0; j < 19; j++)
							    	 {
				
							    	     playerlocation.setX(playerlocation.getBlockX() -1);
							    		  Block r = playerlocation.getBlock();
							    		  r.setType(Material.AIR);
							    	 }
							    	  playerlocation.setZ(playerlocation.getBlockZ() + 1);
							    	  playerlocation.setX(playerlocation.getBlockX() -1);
							    }
							    
						    }
						    
					    }
					    
					    /*Point where joining players are sent */
					    playerlocation.setZ(playerlocation.getBlockZ() -9);
					    // After the last layer the cursor is at (110, 72, 209); with the Z shift
					    // above and these steps the join point becomes (101, 74, 200), two blocks
					    // above the top cleared layer, in the row of the sender's original Z,
					    // keeping the sender's pitch and yaw.
					    playerlocation.setX(playerlocation.getBlockX() -9);
					    playerlocation.setY(playerlocation.getBlockY() +2);
						
							data.options().copyDefaults(true);
							double x = playerlocation.getX();
							double y = playerlocation.getY();
							double z = playerlocation.getZ();
							float pitch = playerlocation.getPitch();
							float yaw = playerlocation.getYaw();
							String world = playerlocation.getWorld().getName();
						
						// The file was created at the start of the command, so normally the set
						// branch runs, overwriting any earlier field's point and resetting start
						// to false.
						if (!datafile.exists())
					   {
							data.addDefault("location.x", x);
							data.addDefault("location.y", y);
							data.addDefault("location.z", z);
							data.addDefault("location.pitch", pitch);
							data.addDefault("location.yaw", yaw);
							data.addDefault("location.world", world);
							data.addDefault("location.start", false);
					   }
						else
						{
							data.set("location.x", x);
							data.set("location.y", y);
							data.set("location.z", z);
							data.set("location.pitch", pitch);
							data.set("location.yaw", yaw);
							data.set("location.world", world);
							data.set("location.start", false); //inital to off.
						}
					    
						try {
		
							data.save(plugin.getDataFolder() + "/HostLoc.yml");
						} catch (IOException e) {
		
							e.printStackTrace();
					    }
						return true;
				 }
				 else if (args[0].equalsIgnoreCase("make") &&!commandSender.hasPermission("my.node")) 
				 {
					 commandSender.sendMessage(ChatColor.RED + "You lack the permission for this action.");
					 return true;
				 }
		
			 
			 	// Join needs no permission and ignores the start flag, but needs a field.
			 	if (args[0].equalsIgnoreCase("join") )
				 {
			 		 if (!data.contains("location.x"))
			 		 {
			 			 commandSender.sendMessage(ChatColor.RED + "No field has been made yet.");
			 			 return true;
			 		 }
			 		 Player joiner = (Player) commandSender;
					    String joinerName = joiner.getName();
					    // A missing world name falls back to "world"; yaw and pitch come back from
					    // YAML as doubles and are cast to float.
					    Location JoinerLoc = new Location(Bukkit.getWorld(data.getString("location.world", "world")), data.getDouble("location.x"), data.getDouble("location.y"), data.getDouble("location.z"), (float) data.getDouble("location.yaw"), (float) data.getDouble("location.pitch"));
					    joiner.teleport(JoinerLoc);
					    Bukkit.broadcastMessage(ChatColor.YELLOW + joinerName + ChatColor.GREEN + " joins the match!");
					    return true;
				 }
				 else if (args[0].equalsIgnoreCase("start") && commandSender.hasPermission("my.node"))
				 {
					   Bukkit.broadcastMessage(ChatColor.GREEN + "Match has started! Grab snowballs in the middle!");
				
					   data.set("location.start", true);
						try {
					
								data.save(plugin.getDataFolder() + "/HostLoc.yml");
					    } catch (IOException e) {
					
							e.printStackTrace();
					   }
					  
					  
					   ItemStack sack = new ItemStack(Material.SNOW_BALL, 16);
					   // The drop line starts 10 blocks back on X from the join point and 4 above
					   // it; for the example join point (101, 74, 200) it runs X 91..109 at Y 78,
					   // Z 200, one 16-snowball stack per block across the field's width.
					   Location dropPoint = new Location(Bukkit.getWorld(data.getString("location.world", "world")), data.getDouble("location.x")-10, data.getDouble("location.y"), data.getDouble("location.z"));
					   dropPoint.setY(dropPoint.getBlockY() +4);
					   for (int i = 0; i < 19; i++)
					   {
						   dropPoint.getWorld().dropItemNaturally(dropPoint, sack);
						   dropPoint.setX(dropPoint.getBlockX() +1);
					   }
					   
					  
					   return true;
					    
				 }
				 else if (args[0].equalsIgnoreCase("start") && !commandSender.hasPermission("my.node"))
				 {
					 commandSender.sendMessage(ChatColor.RED + "You lack the permission for this action.");
		 			 return true;
				 }
				 else if (args[0].equalsIgnoreCase("stop") && commandSender.hasPermission("my.node"))
				 {
					 Bukkit.broadcastMessage(ChatColor.GREEN + "Match has ended");
					 // Only the flag changes; the field and join point stay saved, so join keeps
					 // working and a later start reuses them.
					 data.set("location.start", false);
					 try {
							
							data.save(plugin.getDataFolder() + "/HostLoc.yml");
				     	   } catch (IOException e) {
					
							e.printStackTrace();
					          }
					 return true;
				 }
				 else if (args[0].equalsIgnoreCase("stop") && !commandSender.hasPermission("my.node"))
				 {
					 commandSender.sendMessage(ChatColor.RED + "You are not allowed to close this match.");
		 			 return true;
				 }
			 }
		
		  }
		
		  return false;
	 }
}
