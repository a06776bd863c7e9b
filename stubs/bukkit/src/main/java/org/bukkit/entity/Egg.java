// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.event.player.PlayerEggThrowEvent;

/** Breaks where it stops. */
public class Egg extends Projectile {
	protected void hit() {
		world.server.getPluginManager().callEvent(new PlayerEggThrowEvent(shooter, this));
		remove();
	}
}
