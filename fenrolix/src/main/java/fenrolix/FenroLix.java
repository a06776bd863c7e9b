/*
 * Copies the isAllowedMolotov setting into the static Config flag, then registers a listener for
 * thrown eggs; enable and disable log the version through that listener's static logger.
 */
package fenrolix;

import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class FenroLix extends JavaPlugin {

	public void onEnable() {
		//read the setting; the first start writes its default to config.yml
		Configuration config = getConfiguration();
		Config.isAllowedMolotov = config.getBoolean("isAllowedMolotov", false);
		config.save();
		getServer().getPluginManager().registerEvent(Event.Type.PLAYER_EGG_THROW, new eggListener(this), Event.Priority.Normal, this);
		eggListener.log.info("[FenroLix] version " + getDescription().getVersion() + " enabled.");
	}

	public void onDisable() {
		eggListener.log.info("[FenroLix] version " + getDescription().getVersion() + " disabled.");
	}
}
