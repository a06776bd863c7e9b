// Stand-in (stubs/): not the real CraftBukkit class. Every world of the stand-in server is one.
package org.bukkit.craftbukkit;

import net.minecraft.server.WorldServer;

import org.bukkit.Server;
import org.bukkit.World;

public class CraftWorld extends World {
	private final WorldServer handle = new WorldServer(this);

	public CraftWorld(Server server, String name) {
		super(server, name);
	}

	public WorldServer getHandle() {
		return handle;
	}
}
