package fenrolix;

import java.util.logging.Logger;

import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerListener;

public class eggListener extends PlayerListener {
	//logging
	public static final Logger log = Logger.getLogger("Minecraft");
	//pointer to the main plugin
	public static FenroLix plugin = null;


	
	/**
	 * Main class needs to giv us a pointer to itself
	 * @param instance
	 */
	eggListener(FenroLix instance){
		// Static field, so every eggListener shares whichever FenroLix instance was passed last.
		plugin = instance;
	}


	@Override
	public void onPlayerEggThrow(PlayerEggThrowEvent event) {
		super.onPlayerEggThrow(event);
		//is the molotov cocktail enabled?
		if(!Config.isAllowedMolotov) {
			// Returning here leaves the event unchanged, so the throw proceeds normally.
			return;
		}
		//is the egg already dead?
		if(!event.getEgg().isDead()){
			return;
		}
	}
	

}
