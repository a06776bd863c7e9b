// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Slots 0-35. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public boolean contains(Material type) {
		return !all(type).isEmpty();
	}

	public HashMap<Integer, ItemStack> all(Material type) {
		HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null && slots[slot].getType() == type) {
				found.put(slot, slots[slot]);
			}
		}
		return found;
	}
}
