// Stand-in for Bukkit's Entity (a class here): an identity and a place in the world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
	
	private final UUID uuid;
	private Location   location;
	
	public Entity(String name, UUID uuid, Location location) {
		super(name, false);
		this.uuid = uuid;
		this.location = location;
	}
	
	public UUID getUniqueId() {
		return uuid;
	}
	
	public Location getLocation() {
		return location;
	}
	
	/**
	 * This always succeeds and fires no event, while Bukkit's teleport can return false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		show("teleported to " + location);
		return true;
	}
}
