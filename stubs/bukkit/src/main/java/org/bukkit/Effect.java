// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit;

public enum Effect {
	SMOKE
}
