/*
 * Turns a right-click with a bow into a torch-arrow shot when the inventory holds an arrow stack
 * directly followed by a torch stack, and enforces the per-player delay between such shots.
 * Joining resets a player's flags, and quitting or being kicked clears them. A shot uses one arrow
 * and one torch, lights the arrow and schedules a task every 2 ticks. The task relights around the
 * arrow when it enters a new block and cleans up once the arrow is dead. The task id is stored so
 * the entity listener can cancel it on impact.
 */
package me.LorleRo.torchArrow;

import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class TorchArrowPlayerListener extends PlayerListener {
	public static TorchArrow plugin;
	
	public TorchArrowPlayerListener(TorchArrow instance) {
		plugin = instance;
	}
	
	public void onPlayerJoin(PlayerJoinEvent event) {
		plugin.setTorchArrowActivity(event.getPlayer(), true);
		plugin.setCanShoot(event.getPlayer(), true);
	}
	
	public void onPlayerQuit(PlayerQuitEvent event) {
		plugin.removePlayerTrackers(event.getPlayer());
	}
	
	public void onPlayerKick(PlayerKickEvent event) {
		plugin.removePlayerTrackers(event.getPlayer());
	}
	
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		Boolean torchArrowEnabled = plugin.getTorchArrowActivity(player);
		if(torchArrowEnabled) {
			if(event.getItem() == null) {
				return;
			}
			final Material type = event.getItem().getType();
			Action action = event.getAction();
			Block clickedBlock = event.getClickedBlock();
			// A bow used on a chest, door or similar block is denied so the block's own
			// interaction is not replaced by a shot.
			if(clickedBlock != null && type.equals(Material.BOW) && plugin.interactiveBlocks.contains(clickedBlock.getType()) && (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)) {
				event.setUseItemInHand(Event.Result.DENY);
				return;
			}
			PlayerInventory pInventory = player.getInventory();
			Boolean useTorchArrow = false;
			int targetTslot = -1;
			int targetAslot = -1;
			// The delay check runs before canShoot is read, so an expired delay takes effect on
			// this click.
			plugin.checkBowDelay(player);
			if(type.equals(Material.BOW)&&plugin.getCanShoot(player)) {
				Boolean hasArrows = pInventory.contains(Material.ARROW);
				Boolean hasTorches = pInventory.contains(Material.TORCH);
				if(hasArrows && hasTorches) {
					Map<Integer, ? extends ItemStack> torchStacks = pInventory.all(Material.TORCH);
					Map<Integer, ? extends ItemStack> arrowStacks = pInventory.all(Material.ARROW);
					if(!torchStacks.isEmpty() && !arrowStacks.isEmpty()) {
						Set<Integer> torchSlots = torchStacks.keySet();
						Set<Integer> arrowSlots = arrowStacks.keySet();
						// a torch arrow needs a torch stack directly after an arrow stack
						for(Integer torchSlot : torchSlots) {
							for(Integer arrowSlot : arrowSlots) {
								if(torchSlot - arrowSlot == 1) {
									targetTslot = torchSlot;
									targetAslot = arrowSlot;
								}
							}
						}
						if(targetTslot != -1 && targetAslot != -1) {
							useTorchArrow = true;
						}
					}
				}
			}
			if(type.equals(Material.BOW) && useTorchArrow && plugin.getCanShoot(player) && (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)) {
				// The shot is locked out and timed before the arrow is fired, so the next click
				// starts the delay check from this shot.
				plugin.setCanShoot(player, false);
				plugin.setPlayerShotTime(player);
				final Arrow arrow = player.shootArrow();
				// Cancelling stops the normal bow handling; the only arrow comes from shootArrow,
				// and the items are taken by hand below.
				event.setCancelled(true);
				ItemStack torchStack = pInventory.getItem(targetTslot);
				// Takes one item from each stack, clearing the slot when its last item is used.
				if(torchStack.getAmount() > 1) {
					torchStack.setAmount(torchStack.getAmount() - 1);
				}
				else {
					pInventory.setItem(targetTslot, null);
				}
				ItemStack arrowStack = pInventory.getItem(targetAslot);
				if(arrowStack.getAmount() > 1) {
					arrowStack.setAmount(arrowStack.getAmount() - 1);
				}
				else {
					pInventory.setItem(targetAslot, null);
				}
				player.updateInventory();
				plugin.lightArrow(arrow);
				// Runs with no initial delay and then every 2 ticks.
				int taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					public void run(){
						// A dead arrow has its light removed and its task cancelled here, covering
						// arrows whose hit event did not clean them up.
						if(arrow.isDead()) {
							if(plugin.isArrowAlight(arrow)) {
								plugin.quenchArrow(arrow);
							}
							int id = plugin.getArrowTaskId(arrow);
							plugin.removeArrowTaskId(arrow);
							plugin.getServer().getScheduler().cancelTask(id);
						}
						else {
							if(plugin.updateArrowLocation(arrow)) {
								plugin.lightUpBlocks(arrow, plugin.getIntensity(), plugin.getFalloff());
							}
						}
					}
				}, 0L, 2L);
				// A -1 id is treated as a failed schedule, so the arrow's light is removed at
				// once.
				if(taskId != -1) {
					plugin.setArrowTaskId(arrow, taskId);
				}
				else {
					if(plugin.isArrowAlight(arrow)) {
						plugin.quenchArrow(arrow);
					}
				}
			}
			else if(type.equals(Material.BOW) && !plugin.getCanShoot(player) && (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)) {
				event.setCancelled(true);
				player.updateInventory();
			}
		}
	}
}
