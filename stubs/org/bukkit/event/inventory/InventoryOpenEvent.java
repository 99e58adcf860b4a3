// Stand-in for Bukkit's InventoryOpenEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event implements Cancellable {
	
	private final HumanEntity player;
	
	/**
	 * Takes the player directly; Bukkit's takes an inventory view and reads the player from it.
	 */
	public InventoryOpenEvent(HumanEntity player) {
		this.player = player;
	}
	
	public HumanEntity getPlayer() {
		return player;
	}
}
