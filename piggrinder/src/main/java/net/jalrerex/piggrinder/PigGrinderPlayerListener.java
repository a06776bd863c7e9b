package net.jalrerex.piggrinder;

import org.bukkit.entity.Pig;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;

public class PigGrinderPlayerListener extends PlayerListener{

	public PigGrinderPlugin plugin;

	public PigGrinderPlayerListener(PigGrinderPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		if (event.isCancelled()) return;
		if (!(event.getRightClicked() instanceof Pig)) return;
		ItemStack inHand = event.getPlayer().getItemInHand();
		if (inHand == null || !inHand.getType().equals(plugin.grinderMaterial) || 
			inHand.getDurability() != plugin.grinderMetadata) return;
		Pig pig = (Pig) event.getRightClicked();
		//check to see if the pig is already in a task
		for (PigGrinderPlugin.PigGrinderTask task: plugin.tasks) {
			// A pig already being ground is skipped, so repeat clicks use no extra item.
			if (task.pig.equals(pig)) return;
		}
		event.setCancelled(true);
		// Uses up one grinder by replacing the stack with one fewer; the last one empties the hand.
		event.getPlayer().setItemInHand(inHand.getAmount() == 1 ? null :
			new ItemStack(plugin.grinderMaterial, inHand.getAmount() - 1, 
				plugin.grinderMetadata));
		plugin.grind(pig);
	}

}
