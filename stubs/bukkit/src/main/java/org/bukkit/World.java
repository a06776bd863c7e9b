// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;

/** One flat world in memory: every block is AIR until set, and entities stand still. */
public class World {
	public final Server server;
	public final List<Entity> entities = new ArrayList<Entity>();
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public void playEffect(Location location, Effect effect, int data) {
		Console.print("effect " + effect + " at " + location);
	}

	public void dropItem(Location location, ItemStack item) {
		Console.print("dropped " + item + " at " + location);
	}

	public void strikeLightning(Location location) {
		Console.print("lightning strikes " + location);
	}

	public <T extends Entity> T spawn(T entity, Location location) {
		entities.add(entity);
		entity.id = entities.size();
		entity.world = this;
		entity.location = location;
		return entity;
	}

	/** The projectile starts in the shooter's block and flies the way the shooter faces. */
	public <T extends Projectile> T launch(T projectile, Player shooter) {
		projectile.shooter = shooter;
		projectile.facing = shooter.facing;
		return spawn(projectile, shooter.getLocation());
	}

	/** Moves each flying projectile one block. */
	public void tick() {
		for (Entity entity : new ArrayList<Entity>(entities)) {
			if (entity instanceof Projectile && !entity.isDead() && ((Projectile) entity).flying) {
				((Projectile) entity).fly();
			}
		}
	}
}
