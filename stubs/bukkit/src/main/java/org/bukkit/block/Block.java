// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	public int light;
	public boolean powered;
	public final String[] lines = { "", "", "", "" };
	private final World world;
	private final int x, y, z;
	private int type;
	private byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Chunk getChunk() {
		return new Chunk(world, x >> 4, z >> 4);
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getTypeId() {
		return type;
	}

	public void setType(Material material) {
		setTypeId(material.getId());
	}

	public void setTypeId(int id) {
		type = id;
		data = 0;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face, 1);
	}

	public Block getRelative(BlockFace face, int distance) {
		return world.getBlockAt(x + face.modX * distance, y + face.modY * distance, z + face.modZ * distance);
	}

	public BlockState getState() {
		// Only WALL_SIGN gives a Sign here; in Bukkit a SIGN_POST's state is a Sign too.
		return type == Material.WALL_SIGN.getId() ? new Sign(this) : new BlockState(this);
	}

	public boolean isBlockPowered() {
		// Returns the console-set flag; Bukkit checks the redstone power reaching the block.
		return powered;
	}

	/** Names the world and the coordinates, with no dot, so it serves as a configuration key. */
	public String toString() {
		return "Block{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + "}";
	}
}
