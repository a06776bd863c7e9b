// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	public Location clone() {
		return new Location(world, x, y, z);
	}

	public boolean equals(Object o) {
		return o instanceof Location && ((Location) o).world == world && ((Location) o).x == x && ((Location) o).y == y
				&& ((Location) o).z == z;
	}

	public int hashCode() {
		return java.util.Objects.hash(world, x, y, z);
	}

	/**
	 * Gives block coordinates as x y z; Bukkit's Location prints its world, exact coordinates,
	 * pitch and yaw.
	 */
	public String toString() {
		return getBlockX() + " " + getBlockY() + " " + getBlockZ();
	}
}
