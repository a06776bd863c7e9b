// Stand-in (stubs/): not the real Minecraft server class.
package net.minecraft.server;

public enum EnumSkyBlock {
	BLOCK
}
