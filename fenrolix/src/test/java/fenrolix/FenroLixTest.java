/*
 * Starts FenroLix twice, first with no config.yml and then with the setting written true. Each run
 * must keep the file as that setting, and a thrown egg must land as usual: no output, the egg
 * dead, one egg left.
 */
package fenrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.junit.Test;

public class FenroLixTest {
	private static final Path CONFIG = new File("plugins/FenroLix/config.yml").toPath();

	@Test
	public void eggsLandUnchangedWithTheSettingOffAndOn() throws Exception {
		Files.deleteIfExists(CONFIG);
		for (String setting : new String[] { "false", "true" }) {
			Console console = new Console(new File("../classes"));
			assertEquals("isAllowedMolotov: " + setting + "\n", Files.readString(CONFIG));
			console.run("join Steve");
			console.run("give Steve 0 EGG 2");
			console.run("set 0 64 -3 STONE");
			console.run("use Steve");
			assertEquals("", console.run("tick 3"));
			// The egg flew from the player's block toward the stone at z -3 and stopped one block
			// short, at z -2.
			assertTrue(console.run("entities").contains("2 EGG 0 64 -2 10 dead"));
			assertEquals("0: 1 EGG\n", console.run("inv Steve"));
			Files.writeString(CONFIG, "isAllowedMolotov: true\n");
		}
	}
}
