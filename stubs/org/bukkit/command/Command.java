// Stand-in for Bukkit's Command: what the server runs and completes under each alias.
package org.bukkit.command;

import java.util.Arrays;
import java.util.List;

public abstract class Command {
	
	private final List<String> aliases;
	
	protected Command(String[] aliases) {
		this.aliases = Arrays.asList(aliases);
	}
	
	public List<String> getAliases() {
		return aliases;
	}
	
	public abstract boolean execute(CommandSender sender, String label, String[] args);
	
	/**
	 * This is abstract here, while in Bukkit it has a default that lists online player names.
	 */
	public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
