/*
 * Runs the DCReason plug-in in the Console and checks three things: a player's quit message
 * follows the disconnect reason last logged, a first start writes config.yml and a restart reads
 * the edited file, and enable and disable log the version. Each test starts with no config file
 * and Steve on line.
 */
package Eevee.DCReason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class DCReasonTest {
	private static final Path CONFIG = new File("plugins/DCReason/config.yml").toPath();
	private Console console;

	@Before
	public void firstStart() throws Exception {
		Files.deleteIfExists(CONFIG);
		console = new Console(new File("../classes"));
		console.run("join Steve");
	}

	@Test
	public void firstStartWritesDefaultsAndRestartUsesTheEditedFile() throws Exception {
		String yml = Files.readString(CONFIG);
		assertTrue(yml.contains("genericReason: has lost connection to the game. {genericReason)"));
		// Only lines ending exactly in that text change, so the genericReason line with its
		// placeholder stays; lines indented two spaces that start with quitting are removed.
		Files.writeString(CONFIG, yml.replace("has lost connection to the game.\n", "fell out of the world.\n")
				.replaceAll("  quitting.*\n", ""));
		console.server.getPluginManager().disable();
		console = new Console(new File("../classes"));
		console.run("join Steve");
		assertTrue(console.run("quit Steve endOfStream").endsWith("\u00a7eSteve fell out of the world.\n"));
		console.run("join Steve");
		assertTrue(console.run("quit Steve quitting").endsWith("\u00a7eSteve has left the game.\n"));
	}

	@Test
	public void quitMessageFollowsTheLoggedReason() {
		console.run("join Alex");
		// A kick logs no disconnect line, so the server's own message is all that prints.
		assertEquals("\u00a7eAlex left the game.\n", console.run("kick Alex"));
		assertEquals("Steve lost connection: disconnect.endOfStream\n\u00a7eSteve has lost connection to the game.\n",
				console.run("quit Steve endOfStream"));
		console.run("join Steve");
		assertTrue(console.run("quit Steve overflow").endsWith("\u00a7eSteve has disconnected due to overload.\n"));
		console.run("join Steve");
		assertTrue(console.run("quit Steve genericReason").endsWith("lost connection to the game. {genericReason)\n"));
		console.run("join Steve");
		assertTrue(console.run("quit Steve quitting").endsWith("\u00a7eSteve left the game.\n"));
	}

	@Test
	public void enableAndDisableLogTheVersion() {
		assertEquals("[DCREASON] DCReason version 1.0 by Pemberly and Stokes disabled.\n"
				+ "[DCREASON] DCReason version 1.0 for Minecraft version 1.7.3 by Pemberly and Stokes enabled.\n", console.run("reload"));
	}

	@Test
	public void onlyDisconnectLinesSetTheReasonAndEachClearsTheLastOne() {
		console.run("join Alex");
		console.run("quit Alex OVERFLOW.quitting");
		// A log line that is not a disconnect line must leave the held overflow reason in place.
		Server.log.info("Alex: endOfStream");
		console.run("join Alex");
		assertTrue(console.run("kick Alex").endsWith("\u00a7eAlex has disconnected due to overload.\n"));
		// Timeout has no message of its own, so once its line replaces the reason the server's
		// default stays.
		assertTrue(console.run("quit Steve timeout").endsWith("\u00a7eSteve left the game.\n"));
	}
}
