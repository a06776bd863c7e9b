/*
 * Reloads a Console holding only HookShot and expects the disable line, then the enable line, each
 * with version 1.0.
 */
package me.zalrato.HookShot;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.Console;
import org.junit.Test;

public class HookShotTest {
    @Test
    public void loadsEnablesAndDisables() throws Exception {
        assertEquals("HookShot version 1.0 is disabled!\nHookShot version 1.0 is enabled!\n",
                new Console(new File("../classes")).run("reload"));
    }
}
