// Stand-in for Bukkit's CommandSender (a class here): whatever it is sent is printed with its name.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class CommandSender {
	
	private final String  name;
	private final boolean op;
	
	/** An operator holds every permission; nobody else holds any. */
	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * The permission name is ignored and only the op flag is returned; Bukkit checks permissions
	 * and their defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}
	
	public void sendMessage(String message) {
		show(message);
	}
	
	/** Prints what this sender is shown, colour codes removed. */
	protected void show(String text) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(text));
	}
}
