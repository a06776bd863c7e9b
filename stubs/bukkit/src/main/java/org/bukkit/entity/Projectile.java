// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/** Flies one block a tick until the next block is neither AIR nor TORCH; dies after 64 blocks. */
public abstract class Projectile extends Entity {
	public Player shooter;
	public BlockFace facing;
	public boolean flying = true;
	private int flown;

	public LivingEntity getShooter() {
		return shooter;
	}

	public void fly() {
		Block next = location.getBlock().getRelative(facing);
		if (next.getType() != Material.AIR && next.getType() != Material.TORCH) {
			flying = false;
			hit();
		} else {
			location = next.getLocation();
			if (++flown >= 64) {
				remove();
			}
		}
	}

	protected abstract void hit();
}
