// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	public void onPlayerQuit(PlayerQuitEvent event) {
	}

	public void onPlayerKick(PlayerKickEvent event) {
	}

	public void onPlayerInteract(PlayerInteractEvent event) {
	}

	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
	}

	public void onPlayerEggThrow(PlayerEggThrowEvent event) {
	}
}
