// Stand-in for Bukkit's BukkitTask: a scheduled task that can be cancelled.
package org.bukkit.scheduler;

public class BukkitTask {
	
	private final Runnable task;
	private final long     period;
	private long           wait;
	private boolean        cancelled;
	
	BukkitTask(Runnable task, long delay, long period) {
		this.task = task;
		this.wait = delay;
		this.period = period;
	}
	
	public void cancel() {
		cancelled = true;
	}
	
	/** Counts one tick and runs the task when its time has come; true once it is done. */
	boolean tick() {
		if (cancelled) return true;
		if (--wait > 0) return false;
		task.run();
		wait = period;
		return period <= 0 || cancelled;
	}
}
