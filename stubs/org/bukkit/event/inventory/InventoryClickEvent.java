// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event implements Cancellable {
	
	private final HumanEntity whoClicked;
	
	/**
	 * Takes the clicker directly; Bukkit's takes an inventory view and reads the clicker from it.
	 */
	public InventoryClickEvent(HumanEntity whoClicked) {
		this.whoClicked = whoClicked;
	}
	
	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
}
