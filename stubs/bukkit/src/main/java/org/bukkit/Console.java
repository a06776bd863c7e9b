// Stand-in (stubs/): the console of the stand-in server. Each line plays the server or one of its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	private static final StringBuilder output = new StringBuilder();
	public final Server server = new Server();
	private final File[] files;

	static {
		// one line a record, on standard output
		Server.log.setUseParentHandlers(false);
		Server.log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/** Prints a line that the server does not log: messages, effects, and what the console shows. */
	public static void print(String line) {
		System.out.println(line);
		output.append(line).append('\n');
	}

	/** Loads and enables the plug-ins in these jars or class folders; with none, those in plugins/*.jar. */
	public Console(File... files) throws Exception {
		this.files = files;
		server.getPluginManager().load(plugins());
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			console.run(line);
		}
		console.server.getPluginManager().disable();
	}

	/** Runs one console line and returns what the server printed meanwhile. */
	public String run(String line) {
		output.setLength(0);
		try {
			command(line.trim().split("\\s+"));
		} catch (Exception e) {
			e.printStackTrace();
			Server.log.severe("error: " + e);
		}
		return output.toString();
	}

	private File[] plugins() {
		return files.length > 0 ? files : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
	}

	private void command(String[] a) throws Exception {
		World world = server.world;
		Player player = server.players.get(a.length > 1 ? a[1] : "");
		Block block = a[0].matches("set|sign|power|block") ? at(a, 1).getBlock() : null;
		switch (a[0]) {
		case "join":
			player = world.spawn(new Player(a[1]), new Location(world, 0, 64, 0));
			server.players.put(a[1], player);
			server.getPluginManager().callEvent(new PlayerJoinEvent(player));
			print(a[1] + " joined the game.");
			break;
		case "quit":
			Server.log.info(a[1] + " lost connection: disconnect." + a[2]);
			quit(player);
			break;
		case "kick":
			// Unlike Bukkit, whose callEvent returns nothing, this stub's callEvent hands back the
			// event it was given, so its result is read here.
			if (!server.getPluginManager().callEvent(new PlayerKickEvent(player)).isCancelled()) {
				quit(player);
			}
			break;
		case "tp":
			player.location = at(a, 2);
			player.facing = a.length > 5 ? BlockFace.valueOf(a[5]) : player.facing;
			break;
		case "give":
			player.getInventory().setItem(Integer.parseInt(a[2]), new ItemStack(Material.valueOf(a[3]), Integer.parseInt(a[4]),
					a.length > 5 ? Short.parseShort(a[5]) : 0));
			break;
		case "hold":
			player.heldSlot = Integer.parseInt(a[2]);
			break;
		case "inv":
			for (int slot = 0; slot < 36; slot++) {
				if (player.getInventory().getItem(slot) != null) {
					print(slot + ": " + player.getInventory().getItem(slot));
				}
			}
			break;
		case "use":
			use(player, a.length > 4 ? at(a, 2).getBlock() : null);
			break;
		case "click":
			server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, world.entities.get(Integer.parseInt(a[2]) - 1)));
			break;
		case "cmd":
			for (JavaPlugin plugin : server.getPluginManager().getPlugins()) {
				PluginCommand command = plugin.getCommand(a[2]);
				if (command != null && !command.getExecutor().onCommand(player, command, a[2], Arrays.copyOfRange(a, 3, a.length))) {
					player.sendMessage(command.getUsage());
				}
			}
			break;
		case "set":
			block.setType(Material.valueOf(a[4]));
			block.setData(a.length > 5 ? Byte.parseByte(a[5]) : 0);
			break;
		case "sign":
			block.setType(Material.WALL_SIGN);
			System.arraycopy(a, 4, block.lines, 0, a.length - 4);
			break;
		case "power":
			block.powered = a[4].equals("on");
			server.getPluginManager().callEvent(new BlockPhysicsEvent(block));
			break;
		case "spawn":
			// Mobs are built by reflection from the stub's entity classes; in Bukkit those types
			// are interfaces and cannot be made this way.
			Entity mob = (Entity) Class.forName("org.bukkit.entity." + a[1].charAt(0) + a[1].substring(1).toLowerCase()).newInstance();
			print("spawned " + world.spawn(mob, at(a, 2)).id);
			break;
		case "tick":
			for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
				server.getScheduler().tick();
				world.tick();
			}
			break;
		case "block":
			print(block.getType() + " " + block.getData() + " " + block.light);
			break;
		case "entities":
			for (Entity entity : world.entities) {
				print(entity.id + " " + entity.getClass().getSimpleName().toUpperCase() + " " + entity.location + " "
						+ entity.health + " " + (entity.isDead() ? "dead" : "alive"));
			}
			break;
		case "reload":
			server.getPluginManager().disable();
			server.getPluginManager().load(plugins());
			break;
		default:
			print("unknown command: " + a[0]);
		}
	}

	private Location at(String[] a, int i) {
		return new Location(server.world, Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	private void quit(Player player) {
		print(server.getPluginManager().callEvent(new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName()
				+ " left the game.")).getQuitMessage());
		server.players.remove(player.getName());
		player.remove();
	}

	/** A right-click with the held item: unless a listener cancels it or denies the item, a bow shoots and an egg flies. */
	private void use(Player player, Block block) {
		ItemStack item = player.getItemInHand();
		PlayerInteractEvent event = server.getPluginManager().callEvent(new PlayerInteractEvent(player,
				block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, item, block));
		if (item == null || event.isCancelled() || event.useItemInHand() == Event.Result.DENY) {
			return;
		}
		if (item.getType() == Material.BOW && take(player, Material.ARROW)) {
			player.shootArrow();
		} else if (item.getType() == Material.EGG && take(player, Material.EGG)) {
			server.world.launch(new Egg(), player);
		}
	}

	private static boolean take(Player player, Material type) {
		for (Map.Entry<Integer, ItemStack> slot : player.getInventory().all(type).entrySet()) {
			slot.getValue().setAmount(slot.getValue().getAmount() - 1);
			if (slot.getValue().getAmount() == 0) {
				player.getInventory().setItem(slot.getKey(), null);
			}
			return true;
		}
		return false;
	}
}
