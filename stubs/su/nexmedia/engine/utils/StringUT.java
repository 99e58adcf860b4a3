// Stand-in for the su.nexmedia.engine library: text helpers.
package su.nexmedia.engine.utils;

import org.bukkit.ChatColor;

public class StringUT {
	
	/** Turns & colour codes into the game's. */
	public static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	/** Strips the game's colour codes. */
	public static String colorOff(String text) {
		return ChatColor.stripColor(text);
	}
	
	/** "/login abc" gives "login". */
	public static String extractCommandName(String commandLine) {
		String name = commandLine.split(" ")[0];
		return (name.startsWith("/") ? name.substring(1) : name).toLowerCase();
	}
}
