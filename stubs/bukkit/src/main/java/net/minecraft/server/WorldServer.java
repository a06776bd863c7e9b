// Stand-in (stubs/): not the real Minecraft server class. Light here is the blocks' own light.
package net.minecraft.server;

import org.bukkit.World;

public class WorldServer {
	private final World world;

	public WorldServer(World world) {
		this.world = world;
	}

	public int getLightLevel(int x, int y, int z) {
		return world.getBlockAt(x, y, z).light;
	}

	public void b(EnumSkyBlock kind, int x, int y, int z, int level) {
		world.getBlockAt(x, y, z).light = level;
	}
}
