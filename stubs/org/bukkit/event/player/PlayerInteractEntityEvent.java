// Stand-in for Bukkit's PlayerInteractEntityEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	
	/**
	 * Takes only the player; Bukkit's also takes the clicked entity.
	 */
	public PlayerInteractEntityEvent(Player player) {
		super(player);
	}
}
