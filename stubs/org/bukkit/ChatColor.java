// Stand-in for Bukkit's ChatColor: the colour code conversions only.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	
	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "[0-9a-fk-orA-FK-OR]";
	
	public static String translateAlternateColorCodes(char altChar, String text) {
		// Bukkit lower-cases each converted code letter; this stub keeps its case.
		return text.replaceAll(Pattern.quote(String.valueOf(altChar)) + "(" + CODES + ")", COLOR_CHAR + "$1");
	}
	
	public static String stripColor(String text) {
		return text.replaceAll(COLOR_CHAR + CODES, "");
	}
}
