/*
 * Logs the plug-in's version, read from its description, to the shared Minecraft logger when the
 * server enables or disables it.
 */
package me.zalrato.HookShot;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class HookShot extends JavaPlugin {

    private final HookShotBlockListener blockListener = new HookShotBlockListener(this);
    private final Logger log = Logger.getLogger("Minecraft");

    public void onEnable() {
        log.info("HookShot version " + getDescription().getVersion() + " is enabled!");
    }

    public void onDisable() {
        log.info("HookShot version " + getDescription().getVersion() + " is disabled!");
    }
}
