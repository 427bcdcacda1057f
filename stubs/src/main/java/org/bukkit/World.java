// Stand-in for the Bukkit API: a named world of blocks, AIR where none was set, and the items dropped in it.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final List<String> drops = new ArrayList<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) { return new Block(blocks, Arrays.asList(x, y, z)); }

	public void dropItemNaturally(Location location, ItemStack item) { drops.add(item + " " + location); }
}
