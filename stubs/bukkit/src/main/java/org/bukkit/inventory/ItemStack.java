// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;

	public ItemStack(int type, int amount) {
		this(Material.getMaterial(type), amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * Bukkit prints ItemStack{TYPE x amount}; this stub prints e.g. 4 ARROW, adding :durability
	 * only when nonzero.
	 */
	public String toString() {
		return amount + " " + type + (durability != 0 ? ":" + durability : "");
	}
}
