// Stand-in for Bukkit's HumanEntity (a class here): an entity with an inventory.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class HumanEntity extends Entity {
	
	public HumanEntity(String name, UUID uuid, Location location) {
		super(name, uuid, location);
	}
	
	/**
	 * This only prints and closes nothing.
	 */
	public void closeInventory() {
		show("inventory closed");
	}
}
