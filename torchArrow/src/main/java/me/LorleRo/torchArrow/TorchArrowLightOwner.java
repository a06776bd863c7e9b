package me.LorleRo.torchArrow;

import org.bukkit.entity.Arrow;

/**
 * The arrow that lit a location and the light level the location had before.
 */
public class TorchArrowLightOwner {
	private final Arrow owner;
	private final int level;
	
	public TorchArrowLightOwner(Arrow owner, int level) {
		this.owner = owner;
		this.level = level;
	}
	
	public Arrow getOwner() {
		return owner;
	}
	
	public int getLevel() {
		return level;
	}
}
