/*
 * Checks the plug-in end to end through the text Console. Each test writes or deletes
 * plugins/TorchArrow/config.yml and starts a fresh Console on ../classes. Steve then joins with a
 * bow in slot 0, five arrows in 1 and three torches in 2. The test runs commands such as use,
 * tick, set, cmd and tp and compares the inventory, block, entity and message text they print.
 * Steve faces north, so his arrows travel toward lower z.
 */
package me.LorleRo.torchArrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.Test;

public class TorchArrowTest {
	private static final Path CONFIG = new File("plugins/TorchArrow/config.yml").toPath();
	/**
	 * Expected inventory after one torch arrow: arrows go from 5 to 4 and torches from 3 to 2.
	 */
	private static final String SHOT = "0: 1 BOW\n1: 4 ARROW\n2: 2 TORCH\n";
	private Console console;

	/** Starts with this config.yml (none: the first start), and Steve holding a bow, arrows in slot 1 and torches in 2. */
	private void start(String config) throws Exception {
		Files.deleteIfExists(CONFIG);
		if (config != null) {
			Files.writeString(CONFIG, config);
		}
		// A fresh Console per call lets one test start twice with different config files.
		console = new Console(new File("../classes"));
		join("Steve");
	}

	private void join(String player) {
		console.run("join " + player);
		console.run("give " + player + " 0 BOW 1");
		console.run("give " + player + " 1 ARROW 5");
		console.run("give " + player + " 2 TORCH 3");
	}

	private String light(int x, int y, int z) {
		String block = console.run("block " + x + " " + y + " " + z);
		// Keeps the last word of the block line, the light level, e.g. 13 from WATER 0 13.
		return block.substring(block.lastIndexOf(' ') + 1).trim();
	}

	@Test
	public void firstStartWritesTheConfigAndOutOfRangeGlowIsClamped() throws Exception {
		start(null);
		String yml = Files.readString(CONFIG);
		assertTrue(yml.startsWith("#INSTRUCTIONS\n"));
		assertTrue(yml.endsWith("\narrowGlowIntensity: 15\narrowGlowFalloff: 3\nallowBlockMelt: false\nspawnTorch: true\nbowDelay: 1000\n"));
		// Out-of-range 40 and 0 must be brought back into range: the arrow's block reads 15, and
		// ten blocks south reads 15 - 10 = 5.
		start("arrowGlowIntensity: 40\narrowGlowFalloff: 0\n");
		console.run("use Steve");
		assertEquals("15 5", light(0, 64, 0) + " " + light(0, 64, 10));
	}

	@Test
	public void torchArrowUsesAnArrowAndATorchAndItsGlowFollowsIt() throws Exception {
		start(null);
		console.run("use Steve");
		assertEquals(SHOT, console.run("inv Steve"));
		// The default glow drops one level per block of distance: 14 one block up, 13 at (1,63,0)
		// two away, 10 at five blocks, and dark at six.
		assertEquals("15 14 13 10 0", light(0, 64, 0) + " " + light(0, 65, 0) + " " + light(1, 63, 0) + " " + light(0, 64, 5) + " " + light(0, 64, 6));
		console.run("tick 3");
		// After three ticks the brightest point is (0,64,-2), so the start reads 13 two blocks off
		// and (0,64,4), six away, is dark.
		assertEquals("15 13 0", light(0, 64, -2) + " " + light(0, 64, 0) + " " + light(0, 64, 4));
		console.run("use Steve");
		assertEquals(SHOT, console.run("inv Steve"));
	}

	@Test
	public void torchArrowLeavesATorchWhereItStopsUnlessSpawnTorchIsOff() throws Exception {
		for (String spawnTorch : new String[] { "true", "false" }) {
			start("spawnTorch: " + spawnTorch + "\n");
			// The stone at (0,64,-4) halts the arrow in (0,64,-3), which sits on the stone at
			// (0,63,-3).
			console.run("set 0 64 -4 STONE");
			console.run("set 0 63 -3 STONE");
			console.run("use Steve");
			console.run("tick 4");
			assertEquals(spawnTorch.equals("true") ? "TORCH 5 0\n" : "AIR 0 0\n", console.run("block 0 64 -3"));
			assertEquals("0", light(0, 64, 0));
			assertTrue(console.run("entities").contains("2 ARROW 0 64 -3 10 " + (spawnTorch.equals("true") ? "dead" : "alive")));
		}
	}

	@Test
	public void ordinaryArrowKnocksOutATorchItStopsInOrNorthOfIt() throws Exception {
		start(null);
		console.run("give Steve 2 STONE 1");
		// Arrows fly through torch blocks, so this one stops inside the torch at (0,64,-3),
		// against the stone.
		console.run("set 0 64 -3 TORCH");
		console.run("set 0 64 -4 STONE");
		console.run("set 3 64 -1 TORCH");
		console.run("set 4 64 0 STONE");
		console.run("use Steve");
		assertEquals("0", light(0, 64, 0));
		assertEquals("dropped 1 TORCH at 0 64 -3\n", console.run("tick 4"));
		// Facing east, the arrow stops at (3,64,0) before the stone, one block south of the torch
		// at (3,64,-1).
		console.run("tp Steve 0 64 0 EAST");
		console.run("use Steve");
		assertEquals("dropped 1 TORCH at 3 64 -1\n", console.run("tick 4"));
		assertEquals("AIR 0 0\nAIR 0 0\n", console.run("block 0 64 -3") + console.run("block 3 64 -1"));
	}

	@Test
	public void bowOnAChestFiresNothing() throws Exception {
		start(null);
		console.run("set 0 64 -1 CHEST");
		console.run("use Steve 0 64 -1");
		assertEquals("0: 1 BOW\n1: 5 ARROW\n2: 3 TORCH\n", console.run("inv Steve"));
		assertFalse(console.run("entities").contains("ARROW"));
	}

	@Test
	public void glowMeltsIceAndSnowWhenAllowed() throws Exception {
		start("allowBlockMelt: true\n");
		console.run("set 0 64 -2 ICE");
		console.run("set 0 64 2 SNOW");
		// Ice two blocks north must become water and snow two blocks south air, with smoke at the
		// snow; both then read light 13.
		assertEquals("effect SMOKE at 0 64 2\n", console.run("use Steve"));
		assertEquals("WATER 0 13\nAIR 0 13\n", console.run("block 0 64 -2") + console.run("block 0 64 2"));
	}

	@Test
	public void commandTogglesTorchArrowsAndSetsTheGlowWithinRange() throws Exception {
		start(null);
		assertEquals("to Steve: Torch arrows disabled.\n", console.run("cmd Steve torcharrow"));
		console.run("use Steve");
		assertEquals("0: 1 BOW\n1: 4 ARROW\n2: 3 TORCH\n", console.run("inv Steve"));
		assertEquals("to Steve: Torch arrows enabled.\n", console.run("cmd Steve torcharrow"));
		console.run("cmd Steve torcharrow intensity 5");
		console.run("cmd Steve torcharrow falloff 1");
		assertEquals("to Steve: The intensity must be a number from 0 to 15.\n", console.run("cmd Steve torcharrow intensity 16"));
		// Keywords match in any case, and a non-number is reported like an out-of-range value.
		assertEquals("to Steve: The falloff must be a number from 1 to 15.\n", console.run("cmd Steve torcharrow FALLOFF x"));
		assertTrue(console.run("cmd Steve torcharrow glow 5").startsWith("to Steve: /torcharrow toggles"));
		console.run("use Steve");
		// With intensity 5 and falloff 1, the glow reads 1 four blocks away and 0 at five.
		assertEquals("5 1 0", light(0, 64, 0) + " " + light(0, 64, 4) + " " + light(0, 64, 5));
	}

	@Test
	public void quittingOrAKickTurnsTorchArrowsBackOn() throws Exception {
		start(null);
		for (String leave : new String[] { "quit Steve quitting", "kick Steve" }) {
			console.run("cmd Steve torcharrow");
			console.run(leave);
			join("Steve");
			console.run("use Steve");
			assertEquals(SHOT, console.run("inv Steve"));
		}
	}

	@Test
	public void bowDelayMustPassBeforeTheNextTorchArrow() throws Exception {
		start("bowDelay: 300\n");
		console.run("use Steve");
		console.run("use Steve");
		assertEquals(SHOT, console.run("inv Steve"));
		// The delay runs in real time, not ticks, so the test sleeps past the 300 set above.
		Thread.sleep(400);
		console.run("use Steve");
		assertEquals("0: 1 BOW\n1: 3 ARROW\n2: 1 TORCH\n", console.run("inv Steve"));
	}

	@Test
	public void onlyTorchesRightAfterArrowsMakeATorchArrow() throws Exception {
		start(null);
		// With torches in slot 1 and arrows in slot 2, the shot is ordinary: one arrow is used and
		// there is no glow.
		console.run("give Steve 1 TORCH 3");
		console.run("give Steve 2 ARROW 5");
		console.run("use Steve");
		assertEquals("0: 1 BOW\n1: 3 TORCH\n2: 4 ARROW\n", console.run("inv Steve"));
		assertEquals("0", light(0, 64, 0));
	}

	@Test
	public void overlappingGlowsAreGoneOnceBothArrowsStop() throws Exception {
		start(null);
		join("Alex");
		console.run("tp Alex 2 64 0");
		console.run("set 0 64 -1 STONE");
		console.run("set 2 64 -1 STONE");
		console.run("use Steve");
		console.run("use Alex");
		console.run("tick 1");
		assertEquals("0 0 0", light(-4, 64, 0) + " " + light(-3, 64, 0) + " " + light(1, 64, 0));
	}
}
