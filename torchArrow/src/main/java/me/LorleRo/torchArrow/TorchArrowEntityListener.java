/*
 * Handles arrows shot by players when they land. An arrow with a stored task id is a torch arrow:
 * its repeating task is cancelled, its light removed and, if torch spawning is on, a torch is
 * placed in the air block it sits in and the arrow removed. Any other player arrow breaks a block
 * of type id 50 in its own block or the one north of it and drops it as an item.
 */
package me.LorleRo.torchArrow;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

public class TorchArrowEntityListener extends EntityListener {
	/**
	 * Static, so it holds whichever plugin instance constructed the listener last.
	 */
	public static TorchArrow plugin;
	
	public TorchArrowEntityListener(TorchArrow instance) {
		plugin = instance;
	}
	
	public void onProjectileHit(ProjectileHitEvent event) {
		int taskId = -1;
		if(event.getEntity() instanceof Arrow) {
			Arrow arrow = (Arrow) event.getEntity();
			World world = arrow.getWorld();
			if(arrow.getShooter() instanceof Player) {
				taskId = plugin.getArrowTaskId(arrow);
				// -1 means no repeating task was recorded, so the arrow is handled as an ordinary
				// one.
				if(taskId != -1) {
					plugin.getServer().getScheduler().cancelTask(taskId);
					plugin.removeArrowTaskId(arrow);
					if(plugin.isArrowAlight(arrow)) {
						plugin.quenchArrow(arrow);
					}
					if(plugin.isTorchSpawnOn()) {
						Block target = world.getBlockAt(arrow.getLocation());
						// A torch appears only if the arrow's block is air, but the arrow is
						// removed either way once spawning is on.
						if(target.getType().equals(Material.AIR)) {
							target.setType(Material.TORCH);
							Material relType = target.getRelative(BlockFace.DOWN).getType();
							if(plugin.targetBlocks.contains(relType)) {
								// data 5: torch standing on the floor
								target.setData((byte) 5);
								target.getState().update();
							}
						}
						arrow.remove();
					}
				}
				else {
					Location aLoc = arrow.getLocation();
					Block blockAt = world.getBlockAt(aLoc.getBlockX(), aLoc.getBlockY(), aLoc.getBlockZ());
					Block relBlock = blockAt.getRelative(BlockFace.NORTH);
					// The arrow's own block is checked first, and the northern neighbour only if
					// that fails, so at most one block breaks.
					if(blockAt.getTypeId() == 50) {
						blockAt.setTypeId(0);
						world.dropItem(blockAt.getLocation(), new ItemStack(50, 1));
					}
					else if(relBlock.getTypeId() == 50) {
						relBlock.setTypeId(0);
						world.dropItem(relBlock.getLocation(), new ItemStack(50, 1));
					}
				}
			}
		}
	}
}
