// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.Console;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit sends this to the player's client; this stub only prints it through Console.print.
 */
public class Player extends LivingEntity implements CommandSender {
	public BlockFace facing = BlockFace.NORTH;
	public int heldSlot;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(heldSlot, item);
	}

	public Arrow shootArrow() {
		return world.launch(new Arrow(), this);
	}

	/** The stand-in has no client to send the inventory to. */
	public void updateInventory() {
	}

	public void sendMessage(String message) {
		Console.print("to " + name + ": " + message);
	}
}
