// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line and the players it goes to.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	
	private final Set<Player> recipients;
	private String            message;
	
	/**
	 * Takes no async flag, unlike Bukkit's constructor, which takes it first.
	 */
	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		super(player);
		this.message = message;
		this.recipients = recipients;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public Set<Player> getRecipients() {
		return recipients;
	}
}
