// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {
	private final World world;
	private final int x, z;

	public Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public Entity[] getEntities() {
		return world.entities.stream().filter(e -> !e.isDead() && e.location.getBlockX() >> 4 == x && e.location.getBlockZ() >> 4 == z)
				.toArray(Entity[]::new);
	}
}
