package Eevee.DCReason;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

/**
 * The plugin reference is static, so each new DarkInit replaces it for every instance.
 */
public class DarkInit {
	
	//For use of getPM() (PluginManager) and pdf() methods
	private static Plugin plugin;
	
	//Initiates the init
	public DarkInit(Plugin plugin) {
		//Register plugin
		DarkInit.plugin = plugin;
	}
	
	//Gets the Minecraft server log
	public final Logger getLog() {
		// This is the server's shared logger, so a filter set on it applies to all of its records.
		return Logger.getLogger("Minecraft");
	}
	
	//Gets the Minecraft Plugin manager
	public PluginManager getPM() {
		return plugin.getServer().getPluginManager();
	}
	
	public PluginDescriptionFile pdf() {
		//Get's plugins info
		return plugin.getDescription();
	}

}
