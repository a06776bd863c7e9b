/*
 * Plugin entry point: on enable it sets up DarkInit, registers PowerListener for block physics,
 * loads five settings into static fields that the other classes read, and restarts a repeating
 * PingRunner for every coil saved in coils.yml. Defaults are written to config.yml only when that
 * file is missing.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

/**
 * TeslaCoil Plugin for Bukkit
 */
public class TeslaCoil extends JavaPlugin {
	public static boolean sandtoglass;
	public static int vradius;
	public static int setping;
	public static int blocktype;
    public static int teslaradius;

	public void onDisable(){
		DarkInit.getLog().info("[TeslaCoil]\t Disabled");
	}

	public void onEnable() {
		// Must run before the DarkInit.pdf and getPM calls below, which read the plugin it stores.
		new DarkInit(this);
		DarkInit.getLog().info("[TeslaCoil] version " + DarkInit.pdf().getVersion() + " by [Darklust] Loaded");
		PowerListener powerListener = new PowerListener();
		DarkInit.getPM().registerEvent(Event.Type.BLOCK_PHYSICS, powerListener, Event.Priority.High, this);
		
		File cfile = new File("plugins/TeslaCoil/config.yml");
		Configuration conf = getConfiguration();
		
       if(!cfile.exists()) {
        	conf.setProperty("sandtoglass", true);
        	conf.setProperty("vradius", 2);
        	conf.setProperty("setping", 1);
        	conf.setProperty("blocktype", 42);
            conf.setProperty("teslaradius", 8);
            conf.save();
        }
       	// The fallbacks apply only to keys absent from an existing file; sandtoglass falls back to
       	// false, although the written default is true.
       	sandtoglass = conf.getBoolean("sandtoglass", false);
    	vradius = conf.getInt("vradius", 2);
    	setping = conf.getInt("setping", 1);
    	blocktype = conf.getInt("blocktype", 42);
    	teslaradius = conf.getInt("teslaradius", 8);


 		File file = new File("plugins/TeslaCoil/coils.yml");
 		if( file.exists() ){
 		Configuration config = new Configuration(file);
 		config.load();
 		ArrayList<String> coils = (ArrayList<String>)config.getKeys("coils");
 		for (String k : coils ) {

 			// No coil check is done here; if the block is no longer a powered coil, the runner's
 			// first run deletes its entry and cancels itself.
 			Block block = getServer().getWorld(config.getString("coils." + k + ".location.world")).getBlockAt(config.getInt("coils." + k + ".location.x", 0), config.getInt("coils." + k + ".location.y", 0), config.getInt("coils." + k + ".location.z", 0));
 			SignReader sign = new SignReader(block);
            PingRunner runner = new PingRunner(block, sign.mobs);
            // Delay and period are in ticks, so setping 1 gives 20 ticks between runs.
            int task = DarkInit.getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(DarkInit.getPlugin(), runner, (setping * 20L), (setping * 20L));
            runner.setTask(task);
 		}
 		}
	}
}
