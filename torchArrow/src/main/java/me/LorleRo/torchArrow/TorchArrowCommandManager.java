/*
 * Handles /torcharrow. With no arguments from a player, it flips that player's torch-arrow flag on
 * the plugin and reports the new state. With intensity or falloff and a number, it checks the
 * range and passes the value on. Any other arguments return false, so the server answers with the
 * usage text.
 */
package me.LorleRo.torchArrow;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /torcharrow toggles torch arrows for the player who types it. /torcharrow intensity N and
 * /torcharrow falloff N set the glow, within the ranges that onEnable keeps.
 */
public class TorchArrowCommandManager implements CommandExecutor {
	private final TorchArrow plugin;
	
	public TorchArrowCommandManager(TorchArrow instance) {
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0 && sender instanceof Player) {
			Player player = (Player) sender;
			plugin.setTorchArrowActivity(player, !plugin.getTorchArrowActivity(player));
			sender.sendMessage("Torch arrows " + (plugin.getTorchArrowActivity(player) ? "enabled." : "disabled."));
			return true;
		}
		// A console sender with no arguments also ends here and gets false.
		if(args.length != 2 || !(args[0].equalsIgnoreCase("intensity") || args[0].equalsIgnoreCase("falloff"))) {
			return false;
		}
		// intensity 0-15, falloff 1-15
		int min = args[0].equalsIgnoreCase("falloff") ? 1 : 0;
		int value;
		try {
			value = Integer.parseInt(args[1]);
		}
		catch(NumberFormatException e) {
			// -1 lies below both minimums, so a non-number such as FALLOFF x gets the range
			// message.
			value = -1;
		}
		if(value < min || value > 15) {
			sender.sendMessage("The " + args[0].toLowerCase() + " must be a number from " + min + " to 15.");
		}
		else if(min == 0) {
			plugin.setIntensity(value);
			sender.sendMessage("Arrow glow intensity set to " + value + ".");
		}
		else {
			plugin.setFalloff(value);
			sender.sendMessage("Arrow glow falloff set to " + value + ".");
		}
		return true;
	}
}
