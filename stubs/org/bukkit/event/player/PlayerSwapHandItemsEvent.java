// Stand-in for Bukkit's PlayerSwapHandItemsEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {
	
	/**
	 * Bukkit's also takes both hands' items.
	 */
	public PlayerSwapHandItemsEvent(Player player) {
		super(player);
	}
}
