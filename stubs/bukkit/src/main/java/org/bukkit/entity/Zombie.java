// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
}
