/*
 * Customizes player quit messages by disconnect reason. On enable, a filter on the "Minecraft"
 * logger sets static flags in the player listener when a log line mentions a disconnect reason,
 * and the listener, registered for quit events, swaps in the configured message for the flagged
 * reason. Messages come from config.yml, which is created with defaults when absent, and are
 * copied into the listener's static fields.
 */
package Eevee.DCReason;

import java.io.File;

import org.bukkit.event.Event.Priority;
import org.bukkit.event.Event.Type;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class DCReason extends JavaPlugin {

	//Logger and plugin description helper
	private DarkInit darkInit;
	
	public void onEnable() {
		//Set up the DarkInit helper
		darkInit = new DarkInit(this);
		//Server log data filter
		darkInit.getLog().setFilter(new DCReasonFilter(this));
		//Pretty self-explanatory.. fetches the PluginManager
		PluginManager PM = getServer().getPluginManager();
		//Registers the events used by DCReason
		DCReasonPlayerListener playerListener = new DCReasonPlayerListener(this);
		PM.registerEvent(Type.PLAYER_QUIT, playerListener, Priority.Normal, this);
		//Config code
		File f = new File("plugins/DCReason/config.yml");
		Configuration config = this.getConfiguration();
		// Defaults are written only when the file is absent; keys missing from an existing file
		// fall back to the getString defaults below.
		if(!f.exists()){
			//Default, if config does not exist
			config.setProperty("disconnect.quitting", "left the game.");
			config.setProperty("disconnect.genericReason", "has lost connection to the game. {genericReason)");
			config.setProperty("disconnect.endOfStream", "has lost connection to the game.");
			config.setProperty("disconnect.overflow", "has disconnected due to overload.");
			//Saves these properties
			config.save();
		}
		// These are read once here, and the listener uses these static copies for every quit.
		DCReasonPlayerListener.quitting = config.getString("disconnect.quitting", "has left the game.");
		DCReasonPlayerListener.genericReason = config.getString("disconnect.genericReason", "has lost connection to the game.");
		DCReasonPlayerListener.endOfStream = config.getString("disconnect.endOfStream", "has lost connection to the game.");
		DCReasonPlayerListener.overflow = config.getString("disconnect.overflow", "has disconnected due to overload.");
		//Log data
		darkInit.getLog().info("[DCREASON] DCReason version " + darkInit.pdf().getVersion() + " for Minecraft version 1.7.3 by Pemberly and Stokes enabled.");
	}
	
	public void onDisable() {
		//Log data
		darkInit = new DarkInit(this);
		darkInit.getLog().info("[DCREASON] DCReason version " + darkInit.pdf().getVersion() + " by Pemberly and Stokes disabled.");
	}
}
