// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.block;

/** A copy of a block's type and data; update() writes them back. */
public class BlockState {
	protected final Block block;
	private final int type;
	private final byte data;

	public BlockState(Block block) {
		this.block = block;
		type = block.getTypeId();
		data = block.getData();
	}

	public boolean update() {
		block.setTypeId(type);
		block.setData(data);
		return true;
	}
}
