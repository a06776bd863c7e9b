// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
