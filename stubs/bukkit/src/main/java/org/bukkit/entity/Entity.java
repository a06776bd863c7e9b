// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** An entity of the stand-in world: it stands where it was put, with health 10. */
public class Entity {
	public int id, health = 10;
	public World world;
	public Location location;
	private boolean dead;

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return world;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}
}
