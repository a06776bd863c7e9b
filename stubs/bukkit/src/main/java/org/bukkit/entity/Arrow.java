// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.event.entity.ProjectileHitEvent;

/** Sticks where it stops. */
public class Arrow extends Projectile {
	protected void hit() {
		world.server.getPluginManager().callEvent(new ProjectileHitEvent(this));
	}
}
