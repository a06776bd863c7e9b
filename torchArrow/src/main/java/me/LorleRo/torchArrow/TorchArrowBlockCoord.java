/*
 * Stores one block's coordinates; equals matches any Location inside that block, and set moves the
 * stored block to a Location's block.
 */
package me.LorleRo.torchArrow;

import org.bukkit.Location;

/**
 * The block an arrow was last lit in.
 */
public class TorchArrowBlockCoord {
	private int x, y, z;
	
	public TorchArrowBlockCoord(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public boolean equals(Location l) {
		return l.getBlockX() == x && l.getBlockY() == y && l.getBlockZ() == z;
	}
	
	public void set(Location l) {
		x = l.getBlockX();
		y = l.getBlockY();
		z = l.getBlockZ();
	}
}
