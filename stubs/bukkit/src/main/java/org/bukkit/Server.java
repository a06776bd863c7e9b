// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server's state: its one world, the players on line, the plug-ins and the scheduler. */
public class Server {
	public static final Logger log = Logger.getLogger("Minecraft");
	public final World world = new CraftWorld(this, "world");
	public final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
}
