package net.jaldavia.darklust.TeslaCoil;

import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;

public class PowerListener extends BlockListener{
	@Override
	public void onBlockPhysics(BlockPhysicsEvent event){
		// A powered coil is scheduled only while it has no repeating task yet.
		TeslaObject tobj = new TeslaObject(event.getBlock());
		if( tobj.isCoil() & event.getBlock().isBlockPowered() && !PingRunner.running.contains(event.getBlock().toString()) )
		{
			tobj.activate();
		}
	}
}
