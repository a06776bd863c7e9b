package Eevee.DCReason;

import org.bukkit.ChatColor;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Flags are not cleared after a quit, so a later quit with no new disconnect line reuses the last
 * reason. With no flag set, the server's own quit message stays.
 */
public class DCReasonPlayerListener extends PlayerListener {
	
	//Generic disconnect and custom message for defaults
	public static String genericReason;
	public static String endOfStream;
	public static String overflow;
	public static String quitting;
    //If the log entry matches a disconnect reason; true/false definition
	public static boolean filterCheckGeneric = false;
	public static boolean filterCheckStream = false;
	public static boolean filterCheckOverflow = false;
	public static boolean filterCheckQuitting = false;
	public static boolean customQuit = false;
	
	
	public DCReasonPlayerListener(DCReason plugin) {
		//Registers the plugin with the DarkInit helper
		new DarkInit(plugin);
	}
	
	//Replaces the default quit message
	@Override
	public void onPlayerQuit(PlayerQuitEvent event){
		//Use the configured message for the disconnect reason seen in the log
		if(filterCheckGeneric) {
			event.setQuitMessage(ChatColor.YELLOW + event.getPlayer().getName() + " " + genericReason);
		}
		if(filterCheckStream) {
			event.setQuitMessage(ChatColor.YELLOW + event.getPlayer().getName() + " " + endOfStream);
		}
		if(filterCheckOverflow) {
			event.setQuitMessage(ChatColor.YELLOW + event.getPlayer().getName() + " " + overflow);
		}
		// The checks run in sequence, so the last set flag would win. The filter leaves at most
		// one set.
		if(filterCheckQuitting) {
			event.setQuitMessage(ChatColor.YELLOW + event.getPlayer().getName() + " " + quitting);
		}
	}
}
