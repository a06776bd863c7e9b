/*
 * Reads the grinder item's material and damage value from config.yml, saving defaults IRON_INGOT
 * and 0, and registers a listener for clicks on entities. Each call to grind schedules one
 * repeating task for a pig and keeps it in tasks.
 */
package net.jalrerex.piggrinder;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.entity.Pig;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class PigGrinderPlugin extends JavaPlugin {

	public Material grinderMaterial;
	public short grinderMetadata;
	public List<PigGrinderTask> tasks = new ArrayList<PigGrinderTask>();
	private final Logger log = Logger.getLogger("Minecraft");

	@Override
	public void onEnable() {
		Configuration config = getConfiguration();
		// Material.valueOf throws IllegalArgumentException on an unknown name, so a misspelt
		// grinderMaterial makes enable fail.
		grinderMaterial = Material.valueOf(config.getString("grinderMaterial", "IRON_INGOT"));
		grinderMetadata = (short) config.getInt("grinderMetadata", 0);
		config.save();
		getServer().getPluginManager().registerEvent(Event.Type.PLAYER_INTERACT_ENTITY, new PigGrinderPlayerListener(this), Event.Priority.Normal, this);
		log.info("[PigGrinder] version " + getDescription().getVersion() + " enabled.");
	}

	@Override
	public void onDisable() {
		log.info("[PigGrinder] version " + getDescription().getVersion() + " disabled.");
	}

	public void grind(Pig pig) {
		PigGrinderTask task = new PigGrinderTask(pig);
		// The first run comes 20 ticks after this call, then one every 20; the id is stored before
		// any run, which the task needs to cancel itself.
		task.id = getServer().getScheduler().scheduleSyncRepeatingTask(this, task, 20L, 20L);
		tasks.add(task);
	}

	/**
	 * Grinds one pig: each second it takes 2 damage and drops one PORK. Once the pig is dead, the
	 * task cancels itself and leaves tasks.
	 */
	public class PigGrinderTask implements Runnable {
		public final Pig pig;
		private int id;

		public PigGrinderTask(Pig pig) {
			this.pig = pig;
		}

		public void run() {
			pig.damage(2);
			// The drop follows the damage even on the killing blow, so a pig with 10 health dies
			// on the fifth run after five PORK.
			pig.getWorld().dropItem(pig.getLocation(), new ItemStack(Material.PORK, 1, (short) 0));
			if (pig.isDead()) {
				getServer().getScheduler().cancelTask(id);
				tasks.remove(this);
			}
		}
	}
}
