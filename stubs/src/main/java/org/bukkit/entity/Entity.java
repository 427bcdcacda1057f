// Stand-in for the Bukkit API: something in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private Location location;

	public Location getLocation() { return location.clone(); }

	public boolean teleport(Location location) { this.location = location.clone(); return true; }
}
