// Stand-in for Bukkit's scheduler: tasks run on the thread that calls tick(), 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	
	private final List<BukkitTask> tasks = new ArrayList<>();
	
	/** Runs the task on the next tick. */
	public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 0, 0);
	}
	
	/** Runs the task after delay ticks, then every period ticks while period is above 0. */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, delay, period);
		tasks.add(scheduled);
		return scheduled;
	}
	
	/** Tasks scheduled while it runs wait for the next tick. */
	public void tick() {
		List<BukkitTask> done = new ArrayList<>();
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.tick()) done.add(task);
		}
		tasks.removeAll(done);
	}
}
