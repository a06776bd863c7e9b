// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.config.Configuration;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private Configuration configuration;

	/** Called by the server after loading, before onEnable: loads plugins/&lt;name&gt;/config.yml. */
	public void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		configuration = new Configuration(new File("plugins/" + description.getName(), "config.yml"));
		configuration.load();
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	/**
	 * Reads only this plug-in's description, while Bukkit looks the name up among the server's
	 * registered commands.
	 */
	public PluginCommand getCommand(String name) {
		return description.getCommands().get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
