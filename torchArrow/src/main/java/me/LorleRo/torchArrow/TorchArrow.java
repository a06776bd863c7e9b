/*
 * Holds the plugin's settings and the shared state for glowing arrows: per-player flags for
 * whether torch arrows are on and whether the shot delay has passed, plus per-arrow records of the
 * arrow's block, the blocks it lit and its repeating task id. onEnable loads and clamps the
 * configuration, then registers the two listeners that drive everything else. A fired torch arrow
 * goes through lightArrow, then lightUpBlocks each time updateArrowLocation reports a move, and
 * finally quenchArrow, which puts back each lit block's saved light level from prevState. The maps
 * are static, so every instance of the class shares them.
 */
package me.LorleRo.torchArrow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.minecraft.server.EnumSkyBlock;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class TorchArrow extends JavaPlugin {
	/**
	 * Shown only in the enable and disable log messages.
	 */
	private double version = 0.3;
	public Configuration config;
	/**
	 * onEnable clamps intensity to 0-15 and falloff to 1-15; bowDelay is in milliseconds.
	 */
	public int intensity, falloff, bowDelay;
	public Boolean melt, spawnTorch;
	/**
	 * A right-click with a bow on one of these blocks denies the bow's use and skips all
	 * torch-arrow handling.
	 */
	public final List<Material> interactiveBlocks = Arrays.asList(Material.DISPENSER, Material.NOTE_BLOCK, Material.BED_BLOCK,
																  Material.CHEST, Material.WORKBENCH, Material.FURNACE, Material.BURNING_FURNACE,
																  Material.SIGN_POST, Material.WOODEN_DOOR, Material.WALL_SIGN, Material.STONE_BUTTON,
																  Material.CAKE_BLOCK, Material.LEVER, Material.TRAP_DOOR, Material.DIODE_BLOCK_OFF,
																  Material.DIODE_BLOCK_ON);
	/**
	 * A torch spawned by the entity listener gets floor-torch data only when the block under it is
	 * one of these.
	 */
	public final List<Material> targetBlocks = Arrays.asList(Material.STONE, Material.DIRT, Material.COBBLESTONE,
															 Material.WOOD, Material.BEDROCK, Material.SAND, Material.GRAVEL,
															 Material.LOG, Material.SANDSTONE, Material.WOOL, Material.BRICK,
															 Material.OBSIDIAN, Material.MOSSY_COBBLESTONE, Material.SOIL,
															 Material.NETHERRACK);
	/**
	 * Block coordinate of each lit arrow; having an entry is what isArrowAlight means.
	 */
	private static HashMap<Arrow, TorchArrowBlockCoord> arrowLocation = new HashMap<Arrow, TorchArrowBlockCoord>();
	/**
	 * Locations the arrow lit in its latest lighting pass, kept so the light can be undone.
	 */
	private static HashMap<Arrow, List<Location>> alightBlocks = new HashMap<Arrow, List<Location>>();
	private static Map<Arrow, Integer> arrowTaskId = new HashMap<Arrow, Integer>();
	/**
	 * For each lit location, the arrow that owns it and the light level to restore when that
	 * arrow's light is removed.
	 */
	private static HashMap<Location, TorchArrowLightOwner> prevState = new HashMap<Location, TorchArrowLightOwner>();
	/**
	 * canShoot goes false on each torch-arrow shot and back to true in checkBowDelay once bowDelay
	 * ms have passed since playerShotTime.
	 */
	private static Map<Player, Boolean> canShoot = new HashMap<Player, Boolean>();
	private static Map<Player, Boolean> torchArrowEnabled = new HashMap<Player, Boolean>();
	private static Map<Player, Long> playerShotTime = new HashMap<Player, Long>();
	private final TorchArrowPlayerListener playerListener = new TorchArrowPlayerListener(this);
	private final TorchArrowEntityListener entityListener = new TorchArrowEntityListener(this);
	
	Logger log = Logger.getLogger("Minecraft");
	
	public void onDisable() {
		this.log.info("TorchArrow v" + version + " disabled.");
	}
	
	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		getCommand("torcharrow").setExecutor(new TorchArrowCommandManager(this));
		loadConfig();
		// Clamping matters because lightUpBlocks divides by falloff and uses intensity as a light
		// level; a falloff of 0 in the config becomes 1.
		if(intensity < 0) {
			intensity = 0;
		}
		else if(intensity > 15) {
			intensity = 15;
		}
		if(falloff < 1) {
			falloff = 1;
		}
		else if(falloff > 15) {
			falloff = 15;
		}
		pm.registerEvent(Event.Type.PLAYER_INTERACT, this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PROJECTILE_HIT, this.entityListener, Event.Priority.High, this);
		pm.registerEvent(Event.Type.PLAYER_JOIN, this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_QUIT, this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_KICK, this.playerListener, Event.Priority.Normal, this);
		this.log.info("TorchArrow v" + version + " - Plugin Enabled.");
	}
	
	protected void loadConfig() {
		config = getConfiguration();
		// The header is written only when none exists, so it is not rewritten on every enable.
		if(config.getHeader() == null) {
			config.setHeader("#INSTRUCTIONS\n#\n#arrowGlowIntensity: Intensity of the light coming out of the arrow while its flying. (allowed values: 0-15)\n#arrowGlowFalloff: Use this to tune the arrow glow radius (allowed values: 1-15) Bigger value = smaller glow radius.\n#allowBlockMelt: Allows/disables melting of flat snow blocks, ice blocks and snow blocks in light radius.\n#bowDelay: The delay between shot torch arrows (in milliseconds). Doesn't affect the firing speed of normal arrows.\n#spawnTorch: Enable/disable torch spawn on arrow collision. Also, when disabled, the arrow remains on the impact surface.\n\n");
		}
		// Missing keys fall back to intensity 15, falloff 3, melt off, torch spawn on and a 1000
		// ms delay; save writes the config back.
		intensity = config.getInt("arrowGlowIntensity", 15);
		falloff = config.getInt("arrowGlowFalloff", 3);
		melt = config.getBoolean("allowBlockMelt", false);
		spawnTorch = config.getBoolean("spawnTorch", true);
		bowDelay = config.getInt("bowDelay", 1000);
		config.save();
	}
	
	protected Boolean isTorchSpawnOn() {
		return spawnTorch;
	}
	
	protected void setArrowTaskId(Arrow arrow, int id) {
		arrowTaskId.put(arrow, id);
	}
	
	protected void setTorchArrowActivity(Player player, Boolean activity) {
		torchArrowEnabled.put(player, activity);
	}
	
	protected void setCanShoot(Player player, Boolean b) {
		canShoot.put(player, b);
	}
	
	/**
	 * -1 marks an arrow with no task; the entity listener treats such arrows as ordinary ones.
	 */
	protected int getArrowTaskId(Arrow arrow) {
		if(arrowTaskId.containsKey(arrow)) {
			return arrowTaskId.get(arrow);
		}
		else {
			return -1;
		}
	}
	
	/**
	 * Players with no entry, such as those never seen by the join handler, count as able to shoot.
	 */
	protected Boolean getCanShoot(Player player) {
		if(canShoot.containsKey(player)) {
			return canShoot.get(player);
		}
		else {
			return true;
		}
	}
	
	protected Boolean getTorchArrowActivity(Player player) {
		if(torchArrowEnabled.containsKey(player)) {
			return torchArrowEnabled.get(player);
		}
		else {
			return true;
		}
	}
	
	/**
	 * Called on quit and on kick so the per-player maps drop the player's entries.
	 */
	protected void removePlayerTrackers(Player player) {
		canShoot.remove(player);
		torchArrowEnabled.remove(player);
		playerShotTime.remove(player);
	}
	
	protected void removeArrowTaskId(Arrow arrow) {
		if(arrowTaskId.containsKey(arrow)) {
			arrowTaskId.remove(arrow);
		}
	}
	
	/**
	 * Re-enables shooting only when more than bowDelay ms have passed; with a 1000 ms delay, a
	 * click 1001 ms after the shot re-enables it, while one at exactly 1000 ms does not. With no
	 * shot time recorded, the flag stays false.
	 */
	protected void checkBowDelay(Player player) {
		if(!getCanShoot(player)) {
			long current = System.currentTimeMillis();
			if(playerShotTime.containsKey(player)) {
				long last = playerShotTime.get(player);
				if(current - last > bowDelay) {
					setCanShoot(player, true);
				}
			}
		}
	}
	
	protected void setPlayerShotTime(Player player) {
		playerShotTime.put(player, System.currentTimeMillis());
	}
	
	/**
	 * Does nothing unless allowBlockMelt is set; ice becomes water, while snow layers and snow
	 * blocks vanish with a smoke effect.
	 */
	protected void melt(Block block) {
		if(melt) {
			Material type = block.getType();
			if(type.equals(Material.ICE)) {
				block.setType(Material.WATER);
			}
			else if(type.equals(Material.SNOW)||type.equals(Material.SNOW_BLOCK)) {
				block.getWorld().playEffect(block.getLocation(), Effect.SMOKE, 2);
				block.setType(Material.AIR);
			}
		}
	}
	
	protected int getFalloff() {
		return falloff;
	}
	
	protected int getIntensity() {
		return intensity;
	}
	
	protected void setFalloff(int f) {
		falloff = f;
	}
	
	protected void setIntensity(int i) {
		intensity = i;
	}
	
	/**
	 * Stores whole-block coordinates rather than the exact position, so movement is tracked block
	 * by block.
	 */
	private void addArrowLocation(Arrow arrow) {
		Location l = arrow.getLocation();
		arrowLocation.put(arrow, new TorchArrowBlockCoord(l.getBlockX(), l.getBlockY(), l.getBlockZ()));
	}
	
	protected boolean isArrowAlight(Arrow arrow) {
		return arrowLocation.containsKey(arrow);
	}
	
	/**
	 * Returns false for an untracked arrow or when the stored coordinate equals the current
	 * location; otherwise it stores the new position and returns true, which is the repeating
	 * task's cue to relight.
	 */
	protected boolean updateArrowLocation(Arrow arrow) {
		Location l = arrow.getLocation();
		TorchArrowBlockCoord arrowLoc = arrowLocation.get(arrow);
		if(arrowLoc == null) {
			return false;
		}
		if(arrowLoc.equals(l)) {
			return false;
		}
		else{
			arrowLoc.set(l.clone());
			return true;
		}
	}
	
	/**
	 * Lights a cube of side 2r+1 around the arrow, where r is intensity/falloff in integer
	 * division; with 15 and 3 that is r = 5, so 11×11×11 blocks. Each block is melted first, and
	 * only the transparent ones are lit.
	 */
	protected void lightUpBlocks(Arrow arrow, int intensity, int falloff) {
		CraftWorld world = ((CraftWorld) arrow.getWorld());
		int lightRadius = intensity / falloff;
		int x = arrow.getLocation().getBlockX(), y = arrow.getLocation().getBlockY(), z  = arrow.getLocation().getBlockZ();
		// The previous pass is undone first, so only the cube around the current block stays lit.
		if(alightBlocks.containsKey(arrow)) {
			removeLighting(arrow);
			alightBlocks.remove(arrow);
		}
		List<Location> blockLocations = new ArrayList<Location>();
		for(int i = -lightRadius; i <= lightRadius; i++) {
			for(int j = -lightRadius; j <= lightRadius; j++) {
				for(int k = -lightRadius; k <= lightRadius; k++) {
					Location l = new Location(world, x + i, y + j, z + k);
					melt(world.getBlockAt(l));
					int blockTypeId = world.getBlockAt(l).getTypeId();
					// light passes through air, saplings, water, leaves, glass and tall grass
					Boolean isTarget = blockTypeId == 0 || blockTypeId == 6 || blockTypeId == 8 || blockTypeId == 9 ||
									   blockTypeId == 18 || blockTypeId == 20 || blockTypeId == 31;
					if(isTarget) {
						// Light falls off by the Manhattan distance from the arrow, with a floor
						// of 0; with intensity 15, offset (2,-1,3) gives 15-6 = 9.
						int newIntensity = intensity - (Math.abs(i) + Math.abs(j) + Math.abs(k)) < 0 ? 0 : intensity - (Math.abs(i) + Math.abs(j) + Math.abs(k));
						TorchArrowLightOwner lightOwner = prevState.get(l);
						int worldLightLevel = world.getHandle().getLightLevel(x + i, y + j, z + k);
						// An unowned location records the current world light as its restore
						// level. If another arrow owns it with a saved level below the new
						// intensity, this arrow takes ownership but keeps that original saved
						// level, so the pre-arrow light is what gets restored.
						if(lightOwner != null) {
							if(lightOwner.getLevel() < newIntensity && !lightOwner.getOwner().equals(arrow)) {
								prevState.remove(l);
								prevState.put(l, new TorchArrowLightOwner(arrow, lightOwner.getLevel()));
							}
						}
						else {
							prevState.put(l, new TorchArrowLightOwner(arrow, worldLightLevel));
						}
						// A pass only raises light and never lowers an already brighter block.
						if(newIntensity > worldLightLevel) {
							world.getHandle().b(EnumSkyBlock.BLOCK, x + i, y + j, z + k, newIntensity);
						}
						// Every transparent location is recorded, even if its light was left
						// unchanged, so removeLighting visits it.
						blockLocations.add(l);
					}
				}
			}
		}
		alightBlocks.put(arrow, blockLocations);
	}
	
	/**
	 * Restores the saved level only where this arrow is the owner, then drops the record;
	 * locations owned by another arrow are left for that arrow. It expects an alightBlocks entry,
	 * and both callers check for one.
	 */
	private void removeLighting(Arrow arrow) {
		for(Location l : alightBlocks.get(arrow)) {
			TorchArrowLightOwner lightOwner = prevState.get(l);
			if(lightOwner != null && lightOwner.getOwner().equals(arrow)) {
				((CraftWorld) arrow.getWorld()).getHandle().b(EnumSkyBlock.BLOCK, l.getBlockX(), l.getBlockY(), l.getBlockZ(), lightOwner.getLevel());
				prevState.remove(l);
			}
		}
	}
	
	protected void lightArrow(Arrow arrow) {
		// Lighting comes first, then the location entry marks the arrow as alight for the task and
		// the hit handler.
		lightUpBlocks(arrow, intensity, falloff);
		addArrowLocation(arrow);
	}
	
	/**
	 * Does nothing for an arrow with no records, so it can follow any earlier quench.
	 */
	protected void quenchArrow(Arrow arrow) {
		if(arrowLocation.containsKey(arrow)) {
			arrowLocation.remove(arrow);
		}
		if(alightBlocks.containsKey(arrow)) {
			removeLighting(arrow);
			alightBlocks.remove(arrow);
		}
	}
}
