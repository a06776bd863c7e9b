/*
 * Wraps one block to test whether it is the base of a coil, find how far the coil reaches, and
 * start it. activate schedules a PingRunner and records the block's world and coordinates in
 * coils.yml under its toString key, which TeslaCoil reads on the next enable.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.util.config.Configuration;

public class TeslaObject {
    private int x;
    private int y;
    private int z;
    private Block block;

    public TeslaObject(Block b) {
            this.block = b;
    }

	public boolean isCoil(){
		int i = 0;

		// i ends at 3 only when offsets 0, 1 and 2 above the block, starting with the block
		// itself, all have type blocktype; the first mismatch breaks out early.
		for (i = 0; i < 3; i++) {
			if (block.getRelative(BlockFace.UP, i).getTypeId() != TeslaCoil.blocktype) {
				break;
			}                
		}

    	if(i == 3){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * With teslaradius 0, counts consecutive type-0 blocks upward from the block above the coil,
     * up to the top of the world at 128. Otherwise it returns the configured value.
     */
    public int radius() {
        int radius = 0;

        if (TeslaCoil.teslaradius == 0) {
            Location bloc = block.getLocation();
            // Counting starts three above the base, at the block over the coil's top; a coil at y
            // 60 with type-0 blocks at y 63 to 67 and another type at 68 gets radius 5.
            int y = bloc.getBlockY() + 3;
            while (y + radius < 128 && bloc.getWorld().getBlockAt(block.getX(), y + radius, block.getZ()).getTypeId() == 0) {
                radius++;
            }
        } else {
            return TeslaCoil.teslaradius;
        }
        return radius;
    }

    public void activate() {
    	this.x = block.getX();
    	this.y = block.getY();
    	this.z = block.getZ();
 		SignReader sign = new SignReader(block);
         PingRunner runner = new PingRunner(block, sign.mobs);
         int task = DarkInit.getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(DarkInit.getPlugin(), runner, (TeslaCoil.setping * 20L), (TeslaCoil.setping * 20L));
         runner.setTask(task);
         File cfile = new File("plugins/TeslaCoil/coils.yml");
         Configuration conf = new Configuration(cfile);
         // Loading first keeps other coils' entries when the file is saved.
         conf.load();
         conf.setHeader("#DO NOT MODIFY THIS FILE");
         conf.setProperty("coils." + block.toString() + ".location.world",  block.getWorld().getName() );
         conf.setProperty("coils." + block.toString() + ".location.x",  x );
         conf.setProperty("coils." + block.toString() + ".location.y",  y );
         conf.setProperty("coils." + block.toString() + ".location.z",  z );
         conf.save();
    }
}
