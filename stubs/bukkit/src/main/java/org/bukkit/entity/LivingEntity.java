// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

public class LivingEntity extends Entity {
	public void damage(int amount) {
		health -= amount;
		if (health <= 0) {
			remove();
		}
	}
}
