/*
 * Bukkit block event listener that stores the HookShot plugin instance given at construction.
 */
package me.zalrato.HookShot;

import org.bukkit.event.block.BlockListener;

public class HookShotBlockListener extends BlockListener {
    
    private final HookShot plugin;

    public HookShotBlockListener(final HookShot plugin) {
        this.plugin = plugin;
    }
}
