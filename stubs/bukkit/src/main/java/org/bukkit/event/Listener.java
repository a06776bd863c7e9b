// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.event;

public interface Listener {
}
