/*
 * Checks the TeslaCoil plug-in through the Console. A stack of three blocks of the configured
 * type, powered at its base and with a sign of mob letters beside it, strikes lightning at
 * matching mobs within teslaradius every setping seconds, and may turn sand under them to glass.
 * Coils are stored in coils.yml under their base block's name. They are dropped once the stack
 * breaks, loses power or no longer stands in a new world. Every test starts with neither file, so
 * the plug-in writes its defaults.
 */
package net.jaldavia.darklust.TeslaCoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.Before;
import org.junit.Test;

public class TeslaCoilTest {
	private static final Path CONFIG = new File("plugins/TeslaCoil/config.yml").toPath();
	private static final Path COILS = new File("plugins/TeslaCoil/coils.yml").toPath();
	/**
	 * Block.toString of the coil's base block, the key under which coils.yml lists the coil.
	 */
	private static final String KEY = "Block{world=world,x=10,y=64,z=10}";
	/**
	 * The default setup's two strikes: the creeper 8 blocks off and the zombie on sand 2 off; the
	 * zombie 9 off lies outside teslaradius 8, and the pig is not on the sign.
	 */
	private static final String STRIKES = "lightning strikes 10 64 18\nlightning strikes 12 64 10\n";
	private Console console;

	@Before
	public void firstStart() throws Exception {
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(COILS);
		console = new Console(new File("../classes"));
	}

	/** Zombies 2 and 8 blocks off (one on sand), a pig 1 off, a creeper 8 off, a zombie 9 off; then the coil. */
	private void buildCoil(int blocks, String type, String mobs) {
		console.run("set 12 63 10 SAND");
		for (String mob : new String[] { "ZOMBIE 12 64 10", "PIG 11 64 11", "CREEPER 10 64 18", "ZOMBIE 19 64 10" }) {
			console.run("spawn " + mob);
		}
		for (int y = 64; y < 64 + blocks; y++) {
			console.run("set 10 " + y + " 10 " + type);
		}
		console.run("sign 11 65 10 " + mobs);
		// Fires a BlockPhysicsEvent on the base block; after it, coils.yml holds the coil.
		console.run("power 10 64 10 on");
	}

	@Test
	public void firstStartWritesDefaultsAndRestartUsesTheEditedFile() throws Exception {
		assertEquals("sandtoglass: true\nvradius: 2\nsetping: 1\nblocktype: 42\nteslaradius: 8\n", Files.readString(CONFIG));
		Files.writeString(CONFIG, "sandtoglass: false\nvradius: 2\nsetping: 2\nblocktype: 1\nteslaradius: 9\n");
		console = new Console(new File("../classes"));
		// Blocktype 1 is STONE, so a stone stack now makes the coil.
		buildCoil(3, "STONE", "[mobs] zc");
		// Setping 2 puts 40 ticks between strikes, so the first 20 show nothing; teslaradius 9
		// then adds the far zombie, and sandtoglass false leaves the sand.
		assertEquals("", console.run("tick 20"));
		assertEquals("lightning strikes 10 64 18\nlightning strikes 12 64 10\nlightning strikes 19 64 10\n", console.run("tick 20"));
		assertTrue(console.run("block 12 63 10").startsWith("SAND"));
	}

	@Test
	public void enableTellsWhetherPermissionsIsThere() throws Exception {
		assertTrue(console.run("reload").contains("[TeslaCoil] Permissions not found, not using\n"));
		// With the Permissions stub loaded as a second plug-in, the enable log reports Permissions
		// found.
		console = new Console(new File("../classes"), new File("../../../stubs/permissions/target/classes"));
		assertTrue(console.run("reload").contains("[TeslaCoil] Permissions found, using\n"));
	}

	@Test
	public void poweredCoilStrikesTheSignsMobsEachSecond() throws Exception {
		buildCoil(3, "IRON_BLOCK", "[mobs] zc");
		// A second power-on must not add a second coil: strikes still come once per 20 ticks.
		console.run("power 10 64 10 on");
		assertTrue(Files.readString(COILS).contains(KEY));
		assertEquals("", console.run("tick 19"));
		// The first strike waits a full 20 ticks, and it turns the sand under the near zombie to
		// glass.
		assertEquals(STRIKES, console.run("tick 1"));
		assertEquals("GLASS 0 0\n", console.run("block 12 63 10"));
		assertEquals(STRIKES, console.run("tick 20"));
	}

	@Test
	public void brokenOrUnpoweredCoilIsDroppedAndStops() throws Exception {
		buildCoil(3, "IRON_BLOCK", "[mobs] zc");
		// Emptying the middle block breaks the stack, so the next check strikes nothing and drops
		// the coil from coils.yml.
		console.run("set 10 65 10 AIR");
		assertEquals("", console.run("tick 20"));
		assertFalse(Files.readString(COILS).contains(KEY));
		// Rebuilding the block does not bring the coil back without a new power event.
		console.run("set 10 65 10 IRON_BLOCK");
		assertEquals("", console.run("tick 40"));
		console.run("power 10 64 10 on");
		// Switching power off again drops the coil as well.
		console.run("power 10 64 10 off");
		assertEquals("", console.run("tick 40"));
		assertFalse(Files.readString(COILS).contains(KEY));
	}

	@Test
	public void coilsAreRestoredAfterReloadAndDroppedInANewWorld() throws Exception {
		buildCoil(3, "IRON_BLOCK", "[mobs] zc");
		console.run("reload");
		console.run("power 10 64 10 on");
		assertEquals(STRIKES, console.run("tick 20"));
		console.server.getPluginManager().disable();
		// The new Console's world holds only air, so the stored coil no longer stands and is
		// removed.
		console = new Console(new File("../classes"));
		assertEquals("", console.run("tick 20"));
		assertFalse(Files.readString(COILS).contains(KEY));
	}

	@Test
	public void onlyThreeBlocksOfTheTypeMakeACoil() throws Exception {
		buildCoil(2, "IRON_BLOCK", "[mobs] zc");
		console.run("set 10 66 10 STONE");
		console.run("power 10 64 10 on");
		assertEquals("", console.run("tick 40"));
		// No coil forms, so coils.yml is never written.
		assertFalse(COILS.toFile().exists());
	}

	@Test
	public void signLettersChooseTheMobs() {
		console.run("spawn COW 9 64 9");
		console.run("spawn SHEEP 9 64 11");
		buildCoil(3, "IRON_BLOCK", "[MOBS] Zombie");
		assertEquals("lightning strikes 9 64 9\nlightning strikes 9 64 11\nlightning strikes 12 64 10\n", console.run("tick 20"));
	}

	@Test
	public void teslaradiusZeroReachesAsFarAsTheAirAboveTheCoil() throws Exception {
		Files.writeString(CONFIG, "teslaradius: 0\n");
		console = new Console(new File("../classes"));
		buildCoil(3, "IRON_BLOCK", "[mobs] zc");
		assertEquals(STRIKES + "lightning strikes 19 64 10\n", console.run("tick 20"));
		// The coil's top is at y 66, so stone at y 69 leaves two air blocks, at 67 and 68, giving
		// a reach of 2 that still covers the zombie 2 blocks off.
		console.run("set 10 69 10 STONE");
		assertEquals("lightning strikes 12 64 10\n", console.run("tick 20"));
	}
}
