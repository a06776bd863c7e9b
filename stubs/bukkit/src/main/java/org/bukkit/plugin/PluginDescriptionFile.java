// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml: name, version, main, and the commands with their usage. */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		yml = new Yaml().load(in);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
			}
		}
	}

	/**
	 * Bukkit rejects a plugin.yml lacking name, version or main; here a missing key reads as the
	 * string "null".
	 */
	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public Map<String, PluginCommand> getCommands() {
		return commands;
	}
}
