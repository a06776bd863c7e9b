// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockPhysics(BlockPhysicsEvent event) {
	}
}
