// Stand-in (stubs/): not the real Permissions plug-in; only what TeslaCoil's DarkInit calls.
package com.nijikokun.bukkit.Permissions;

import org.bukkit.plugin.java.JavaPlugin;

public class Permissions extends JavaPlugin {
	/** The stand-in checks no permissions; it is its own handler. */
	public Permissions getHandler() {
		return this;
	}
}
