// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.block;

public class Sign extends BlockState {
	public Sign(Block block) {
		super(block);
	}

	public String getLine(int index) {
		return block.lines[index];
	}
}
