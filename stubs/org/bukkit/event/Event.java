// Stand-in for Bukkit's Event. The cancelled flag lives here; the events that may be cancelled say so with Cancellable.
package org.bukkit.event;

public abstract class Event {
	
	/**
	 * Every event carries this flag in this stub; in Bukkit only Cancellable events have one.
	 */
	private boolean cancelled;
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
	
	public enum Result {
		DENY, DEFAULT, ALLOW
	}
}
