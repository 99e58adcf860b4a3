// Stand-in for the su.nexmedia.engine library: an action repeated on the server's scheduler.
package su.nexmedia.engine.manager.api.task;

import org.bukkit.scheduler.BukkitTask;

import su.nexmedia.engine.NexDataPlugin;

public abstract class ITask<P extends NexDataPlugin<P, ?>> {
	
	protected final P  plugin;
	private final long intervalTicks;
	private BukkitTask task;
	
	/** The server stand-in runs every task on its tick thread, async or not. */
	public ITask(P plugin, int intervalSeconds, boolean async) {
		this.plugin = plugin;
		this.intervalTicks = intervalSeconds * 20L;
	}
	
	public abstract void action();
	
	public void start() {
		if (this.task != null) return;
		this.task = this.plugin.getServer().getScheduler().runTaskTimer(this.plugin, this::action, 0L, this.intervalTicks);
	}
	
	public void stop() {
		if (this.task == null) return;
		this.task.cancel();
		this.task = null;
	}
}
