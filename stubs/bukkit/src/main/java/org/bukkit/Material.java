// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit;

public enum Material {
	/**
	 * Only some of Bukkit's materials; getMaterial gives null here for any other id, even a real
	 * one.
	 */
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), WOOD(5), BEDROCK(7), WATER(8), SAND(12), GRAVEL(13), LOG(17), GLASS(20),
	DISPENSER(23), SANDSTONE(24), NOTE_BLOCK(25), BED_BLOCK(26), WOOL(35), IRON_BLOCK(42), BRICK(45), MOSSY_COBBLESTONE(48),
	OBSIDIAN(49), TORCH(50), CHEST(54), WORKBENCH(58), SOIL(60), FURNACE(61), BURNING_FURNACE(62), SIGN_POST(63),
	WOODEN_DOOR(64), WALL_SIGN(68), LEVER(69), STONE_BUTTON(77), SNOW(78), ICE(79), SNOW_BLOCK(80), NETHERRACK(87),
	CAKE_BLOCK(92), DIODE_BLOCK_OFF(93), DIODE_BLOCK_ON(94), TRAP_DOOR(96), BOW(261), ARROW(262), IRON_INGOT(265), PORK(319),
	EGG(344);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
