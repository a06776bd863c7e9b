/*
 * Keeps the enabled plugin in a static field so other classes can reach its server, plugin manager
 * and description, and logs whether a plugin named Permissions is loaded. The constructor must run
 * before getPlugin, getPM or pdf, since each of them reads that field.
 */
package net.jaldavia.darklust.TeslaCoil;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class DarkInit {
	private static Plugin plugin;

	public DarkInit(Plugin plugin) {
		DarkInit.plugin = plugin;
		// The Permissions handler is only requested when a plugin by that name is present.
		if (plugin.getServer().getPluginManager().getPlugin("Permissions") != null) {
			getLog().info("[" + pdf().getName() + "] Permissions found, using");
			new Permissions().getHandler();
		} else {
			getLog().info("[" + pdf().getName() + "] Permissions not found, not using");
		}
	}

	public static Plugin getPlugin() {
		return plugin;
	}

	/**
	 * Gets the server's logger
	 *
	 * @return Logger
	 */
	public static final Logger getLog() {
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPM() {
		return plugin.getServer().getPluginManager();
	}

	public static PluginDescriptionFile pdf() {
		return plugin.getDescription();
	}
}
