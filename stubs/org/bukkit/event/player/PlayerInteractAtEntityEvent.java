// Stand-in for Bukkit's PlayerInteractAtEntityEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Bukkit's extends PlayerInteractEntityEvent and also takes the entity and click position.
 */
public class PlayerInteractAtEntityEvent extends PlayerEvent implements Cancellable {
	
	public PlayerInteractAtEntityEvent(Player player) {
		super(player);
	}
}
