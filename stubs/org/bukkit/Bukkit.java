// Stand-in for the Bukkit server API (not served by any registry here): only what JAuth and the library stand-in call.
package org.bukkit;

public final class Bukkit {
	
	private static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	/**
	 * Setting the server again replaces it here; Bukkit throws once a server is set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
