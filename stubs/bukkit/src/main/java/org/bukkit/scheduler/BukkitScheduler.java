// Stand-in (stubs/): not the real Bukkit class.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Time moves only with tick(); 20 ticks make a second. */
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long now;
	private int lastId;

	/** The task first runs delay ticks on (0: on the next tick), then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period) {
		tasks.add(new Task(++lastId, plugin, run, now + Math.max(delay, 1), period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void tick() {
		now++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next <= now && tasks.contains(task)) {
				task.next += task.period;
				task.run.run();
			}
		}
	}

	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable run;
		long next;
		final long period;

		Task(int id, Plugin plugin, Runnable run, long next, long period) {
			this.id = id;
			this.plugin = plugin;
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}
}
