/*
 * Runs one coil's repeating strike task. Each run rebuilds a TeslaObject for the stored block.
 * While that block still forms a coil and is powered, lightning hits every living entity in a box
 * around it whose type matches a code read from the coil's sign. Otherwise the runner deletes the
 * coil from coils.yml, drops its key from the shared running set and cancels its own task, whose
 * id setTask supplies.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.util.config.Configuration;

public class PingRunner implements Runnable {
	private Block block;
	private ArrayList mobs;
	private int task;
	/** The block.toString() keys of the coils that have a task now. */
	public static Set<String> running = new HashSet<String>();

	public PingRunner (Block block, ArrayList mobs) {
		this.block = block;
		this.mobs = mobs;
		// The key is added as soon as a runner exists, and PowerListener skips coils whose key is
		// present, so it won't schedule a second task for this coil.
		running.add(block.toString());
	}

	public void setTask(int task) {
		this.task = task;
	}


	public void run(){
		TeslaObject tobj = new TeslaObject(block);
		boolean sandtoglass = TeslaCoil.sandtoglass;
		int radius = tobj.radius();

		if (tobj.isCoil() && block.isBlockPowered()) {

			Location here = block.getLocation();
			// With radius 8 and vradius 2 the box spans 17 by 17 columns and 5 levels, so 1445
			// cells are checked per run.
			for (int x = here.getBlockX() - radius; x <= here.getBlockX() + radius; x++) {
				for (int z = here.getBlockZ() - radius; z <= here.getBlockZ() + radius; z++) {
					for (int y = here.getBlockY() - TeslaCoil.vradius; y <= here.getBlockY() + TeslaCoil.vradius; y++) {

						// The coil's own height is enough here, because this block only serves to
						// find the chunk for the column.
						Block dblock = here.getWorld().getBlockAt(x, here.getBlockY(), z);

						Entity[] aryEntities = dblock.getChunk().getEntities();

						for( int i = 0; i < aryEntities.length; i++ ) {
							// The whole chunk's entities are narrowed down to living ones standing
							// in the current cell.
							if( (aryEntities[i] instanceof LivingEntity) && aryEntities[i].getLocation().getBlockX() == x && aryEntities[i].getLocation().getBlockY() == y && aryEntities[i].getLocation().getBlockZ() == z ) {										  

								//Check the entity against each mob type from the sign
								for (String mobtype: (ArrayList<String>)mobs )
								{
									// The codes map to c Creeper, s Spider, k Skeleton, z Zombie,
									// h Chicken, o Cow and e Sheep; a code listed twice strikes
									// the entity twice.
									if ( (mobtype.equals("c") && aryEntities[i] instanceof Creeper) || (mobtype.equals("s") && aryEntities[i] instanceof Spider) || (mobtype.equals("k") && aryEntities[i] instanceof Skeleton) || (mobtype.equals("z") && aryEntities[i] instanceof Zombie) || (mobtype.equals("h") && aryEntities[i] instanceof Chicken) || (mobtype.equals("o") && aryEntities[i] instanceof Cow) || (mobtype.equals("e") && aryEntities[i] instanceof Sheep) )
									{
										//Strike entity
										here.getWorld().strikeLightning(aryEntities[i].getLocation());
										//Create glass if enabled and sand under hit
										if( sandtoglass && aryEntities[i].getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SAND ){
											aryEntities[i].getLocation().getBlock().getRelative(BlockFace.DOWN).setType(Material.GLASS);
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Reached once the block is no longer a powered coil; removing its entry keeps
			// TeslaCoil from restarting it on the next enable.
			File cfile = new File("plugins/TeslaCoil/coils.yml");
			Configuration conf = new Configuration(cfile);
			conf.load();
			conf.setHeader("#DO NOT MODIFY THIS FILE");
			conf.removeProperty("coils." + block.toString());
			conf.save();
			running.remove(block.toString());

			DarkInit.getPlugin().getServer().getScheduler().cancelTask(task);
		}
	}
}
