/*
 * Collects mob codes from signs next to the block above a coil. For each BlockFace, a neighbour of
 * that block whose type id is 68 is read as a Sign. If its first line is [mobs], ignoring case and
 * outer spaces, each of seven letters found in its second line adds its code to mobs, so codes
 * from several signs accumulate.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.util.ArrayList;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;

public class SignReader {
	private Block block;
	public ArrayList mobs = new ArrayList();

	public SignReader(Block tcoil) {
		this.block = tcoil;
		this.evaluateSign();
	}
	
	public void evaluateSign(){
        for (BlockFace r : BlockFace.values()) {
			if(block.getRelative(BlockFace.UP).getRelative(r).getTypeId() == 68)
			{
				Sign s = (Sign)block.getRelative(BlockFace.UP).getRelative(r).getState();
				if(s.getLine(0).trim().equalsIgnoreCase("[mobs]")){
					// Lowercasing makes the letters case-insensitive, so a second line of CSK adds
					// c, s and k.
					if( s.getLine(1).toLowerCase().contains("c") ){ //CREEPER
						mobs.add("c");
					}
					if( s.getLine(1).toLowerCase().contains("s") ){ //SPIDER
						mobs.add("s");
					}
					if( s.getLine(1).toLowerCase().contains("k") ){ //SKELETON
						mobs.add("k");
					}
					if( s.getLine(1).toLowerCase().contains("z") ){ //ZOMBIE
						mobs.add("z");
					}
					if( s.getLine(1).toLowerCase().contains("h") ){ //HEN
						mobs.add("h");
					}
					if( s.getLine(1).toLowerCase().contains("o") ){ //COW
						mobs.add("o");
					}
					if( s.getLine(1).toLowerCase().contains("e") ){ //SHEEP
						mobs.add("e");
					}
				}
			}
        }
	}
}
