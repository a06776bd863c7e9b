/*
 * Checks, through the Console, that right-clicking a pig with the grinder item uses up one item
 * and grinds it. Other items, damage values, mobs or a cancelled click must do nothing. Each test
 * starts with defaults, Steve on line as entity 1, a pig as entity 2 and a cow as entity 3.
 */
package net.jalrerex.piggrinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Console;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerListener;
import org.junit.Before;
import org.junit.Test;

public class PigGrinderTest {
	private Console console;

	@Before
	public void start() throws Exception {
		new File("plugins/PigGrinder/config.yml").delete();
		console = new Console(new File("../classes"));
		console.run("join Steve");
		console.run("spawn PIG 3 64 0");
		console.run("spawn COW 4 64 0");
	}

	@Test
	public void grinderItemGrindsAPigToDeathInFiveSeconds() {
		console.run("give Steve 0 IRON_INGOT 2");
		console.run("click Steve 2");
		// A second click on a pig already grinding takes no ingot and adds no second task: one
		// ingot stays, and only five PORK drop.
		console.run("click Steve 2");
		assertEquals("0: 1 IRON_INGOT\n", console.run("inv Steve"));
		assertEquals("dropped 1 PORK at 3 64 0\n".repeat(5), console.run("tick 100"));
		assertTrue(console.run("entities").contains("2 PIG 3 64 0 0 dead"));
		console.run("spawn PIG 5 64 0");
		// A new pig, entity 4, takes the last ingot and empties the inventory.
		console.run("click Steve 4");
		assertEquals("", console.run("inv Steve"));
	}

	@Test
	public void otherItemsDamageValuesMobsAndCancelledClicksGrindNothing() {
		console.run("give Steve 0 IRON_INGOT 2");
		// Entity 3 is the cow.
		console.run("click Steve 3");
		console.run("give Steve 0 STONE 2");
		console.run("click Steve 2");
		// Damage value 1 does not match the configured 0.
		console.run("give Steve 0 IRON_INGOT 2 1");
		console.run("click Steve 2");
		console.run("give Steve 0 IRON_INGOT 2");
		// A Lowest-priority listener runs before the plug-in's and cancels the click.
		console.server.getPluginManager().registerEvent(Event.Type.PLAYER_INTERACT_ENTITY, new PlayerListener() {
			public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
				event.setCancelled(true);
			}
		}, Event.Priority.Lowest, null);
		console.run("click Steve 2");
		// Each give replaced slot 0, so no click used an ingot, and nothing drops.
		assertEquals("0: 2 IRON_INGOT\n", console.run("inv Steve"));
		assertEquals("", console.run("tick 100"));
	}
}
