// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onProjectileHit(ProjectileHitEvent event) {
	}
}
