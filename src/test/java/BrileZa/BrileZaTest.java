/*
 * Runs the plug-in's dball commands and snowball hits through the console, checking blocks,
 * dropped items, chat and the saved HostLoc.yml. Each test starts from a fresh temporary folder
 * with op at 100.5, 64, 200.5 facing yaw 30, pitch 10, and bob at 5, 64, 5. Most expected numbers
 * follow from op's block 100, 64, 200. Join needs a saved point, and hits need a started match.
 */
package BrileZa;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in from plugin.yml into the server stand-in, then acts as an operator "op" and a player "bob". */
public class BrileZaTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;
	private File hostLoc;

	@Before
	public void enable() throws Exception {
		server = new Server(plugins.getRoot());
		hostLoc = new File(plugins.getRoot(), "BrileZa/HostLoc.yml");
		server.run("join op 0 64 0 op");
		server.run("join bob 5 64 5");
		server.players.get("op").teleport(new Location(server.world, 100.5, 64, 200.5, 30, 10));
	}

	private FileConfiguration saved() { return YamlConfiguration.loadConfiguration(hostLoc); }

	/**
	 * Location text holds only x, y and z, so yaw and pitch are appended to check facing as well.
	 */
	private String at(String player) {
		Location at = server.players.get(player).getLocation();
		return at + " " + at.getYaw() + " " + at.getPitch();
	}

	@Test
	public void enableCreatesHostLocAndLogs() {
		// File.length gives 0 for a missing file as well, so this only shows that nothing was
		// written on enable.
		assertEquals(0, hostLoc.length());
		assertTrue(server.output.contains("[BrileZa] BrileZaMC initiated with success!"));
	}

	@Test
	public void makeLaysFloorClearsAboveAndSavesJoinPoint() throws Exception {
		// The marker at y 72 must be cleared by make, and the one at y 73 must survive.
		server.world.getBlockAt(95, 72, 195).setType(Material.REDSTONE_BLOCK);
		server.world.getBlockAt(100, 73, 200).setType(Material.REDSTONE_BLOCK);
		server.run("op dball make");
		assertTrue(server.output.contains("\u00a7eop\u00a7a has created a brileza field!"));
		assertTrue(server.output.contains("\u00a7a Type '/dball join' to join the match"));
		// These are opposite floor corners at y 63, nine blocks each way from op's block and one
		// below it.
		assertEquals(Material.REDSTONE_BLOCK, server.world.getBlockAt(91, 63, 190).getType());
		assertEquals(Material.REDSTONE_BLOCK, server.world.getBlockAt(109, 63, 208).getType());
		for (int[] p : new int[][] { { 90, 63, 190 }, { 91, 63, 189 }, { 110, 63, 208 }, { 109, 63, 209 }, { 95, 72, 195 } })
			assertEquals(Material.AIR, server.world.getBlockAt(p[0], p[1], p[2]).getType());
		assertEquals(Material.REDSTONE_BLOCK, server.world.getBlockAt(100, 73, 200).getType());
		// That is 361 floor blocks plus the surviving marker.
		assertEquals(19 * 19 + 1, server.world.blocks.values().stream().filter(m -> m == Material.REDSTONE_BLOCK).count());
		FileConfiguration data = saved();
		// The join point is one block over in x and ten up from op's block, with op's facing.
		assertEquals(Arrays.asList(101.0, 74.0, 200.0, 30.0, 10.0), Arrays.asList(data.getDouble("location.x"),
				data.getDouble("location.y"), data.getDouble("location.z"), data.getDouble("location.yaw"), data.getDouble("location.pitch")));
		assertFalse(data.getBoolean("location.start"));
		// Make leaves its caller where it stood.
		assertEquals("100.5 64.0 200.5 30.0 10.0", at("op"));
	}

	@Test
	public void joinGoesToSavedPointInFieldsWorldOnceMade() throws Exception {
		server.run("bob dball join");
		// Nothing is saved yet, so join leaves bob in place.
		assertEquals("5.0 64.0 5.0 0.0 0.0", at("bob"));
		server.run("op dball make");
		server.run("bob dball join");
		assertEquals("101.0 74.0 200.0 30.0 10.0", at("bob"));
		assertTrue(server.output.contains("\u00a7ebob\u00a7a joins the match!"));
		// op rejoins in the nether, so the remade point must carry the world too, not only the
		// coordinates.
		server.run("join op 100.5 64 200.5 op nether");
		server.run("op dball make");
		server.run("bob dball join");
		assertSame(server.getWorld("nether"), server.players.get("bob").getLocation().getWorld());
	}

	@Test
	public void startSavesFlagAndDropsSnowballs() throws Exception {
		server.run("op dball make");
		server.run("op dball start");
		assertTrue(server.output.contains("\u00a7aMatch has started! Grab snowballs in the middle!"));
		assertTrue(saved().getBoolean("location.start"));
		assertEquals(19, server.world.drops.size());
		// Nineteen stacks of 16 lie along z 200 at y 78, from x 91 to 109, one per floor column in
		// the middle row.
		assertEquals("16 SNOW_BALL 91.0 78.0 200.0", server.world.drops.get(0));
		assertEquals("16 SNOW_BALL 109.0 78.0 200.0", server.world.drops.get(18));
	}

	@Test
	public void stopClearsFlag() throws Exception {
		server.run("op dball start");
		server.run("op dball stop");
		assertTrue(server.output.contains("\u00a7aMatch has ended"));
		assertFalse(saved().getBoolean("location.start"));
	}

	@Test
	public void refusalsWithoutPermissionChangeNothing() throws Exception {
		server.run("bob dball make");
		server.run("bob dball start");
		server.run("bob dball stop");
		// Output 0 and 1 come from enabling, so the refusals start at index 2.
		assertEquals(Arrays.asList("[to bob] \u00a7cYou lack the permission for this action.",
				"[to bob] \u00a7cYou lack the permission for this action.",
				"[to bob] \u00a7cYou are not allowed to close this match."), server.output.subList(2, 5));
		assertTrue(server.world.blocks.isEmpty() && server.world.drops.isEmpty());
		assertEquals(0, hostLoc.length());
	}

	@Test
	public void snowballHitTeleportsOnlyDuringMatch() throws Exception {
		server.run("op dball make");
		server.run("hit bob");
		assertEquals("5.0 64.0 5.0 0.0 0.0", at("bob"));
		server.run("op dball start");
		// Damage from a player rather than a snowball must not move bob, even during a match.
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(server.players.get("op"), server.players.get("bob")));
		assertEquals("5.0 64.0 5.0 0.0 0.0", at("bob"));
		server.run("hit bob");
		// bob lands fifty up from the join point, with facing reset to 0, 0.
		assertEquals("101.0 124.0 200.0 0.0 0.0", at("bob"));
	}

	@Test
	public void usageForConsoleAndBadArguments() throws Exception {
		for (String line : new String[] { "dball make", "bob dball", "bob dball foo", "bob dball join join" })
			server.run(line);
		// The console gets the usage without a "[to ...]" prefix, since the server itself is the
		// sender.
		assertEquals(Arrays.asList("/dball make|join|start|stop", "[to bob] /dball make|join|start|stop",
				"[to bob] /dball make|join|start|stop", "[to bob] /dball make|join|start|stop"), server.output.subList(2, 6));
	}
}
