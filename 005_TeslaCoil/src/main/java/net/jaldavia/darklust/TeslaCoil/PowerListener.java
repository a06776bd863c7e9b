package net.jaldavia.darklust.TeslaCoil;

import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;

public class PowerListener extends BlockListener{
	@Override
	public void onBlockPhysics(BlockPhysicsEvent event){
		// Each physics event on a powered coil schedules one more repeating task.
		TeslaObject tobj = new TeslaObject(event.getBlock());
		if( tobj.isCoil() & event.getBlock().isBlockPowered() )
		{
			tobj.activate();
		}
	}
}
