// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		PLAYER_JOIN, PLAYER_QUIT, PLAYER_KICK, PLAYER_INTERACT, PLAYER_INTERACT_ENTITY, PLAYER_EGG_THROW, BLOCK_PHYSICS,
		PROJECTILE_HIT
	}

	/** Listeners are called in this order. */
	public enum Priority {
		Lowest, Low, Normal, High, Highest, Monitor
	}

	public enum Result {
		DENY, DEFAULT
	}

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
