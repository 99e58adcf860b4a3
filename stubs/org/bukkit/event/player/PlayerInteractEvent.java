// Stand-in for Bukkit's PlayerInteractEvent: a click on a block or with an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	
	private Result useBlock = Result.DEFAULT;
	private Result useItem  = Result.DEFAULT;
	
	public PlayerInteractEvent(Player player) {
		super(player);
	}
	
	/**
	 * Kept apart from the cancelled flag here; in Bukkit, cancelling sets both results to DENY.
	 */
	public void setUseInteractedBlock(Result useBlock) {
		this.useBlock = useBlock;
	}
	
	public void setUseItemInHand(Result useItem) {
		this.useItem = useItem;
	}
}
