// Stand-in for Bukkit's World: flat ground at one height everywhere.
package org.bukkit;

public class World {
	
	private final int groundY;
	
	public World(int groundY) {
		this.groundY = groundY;
	}
	
	/** The height of the top solid block in the column. */
	public int getHighestBlockYAt(int x, int z) {
		// The x and z arguments are ignored, so every column has the same height.
		return groundY;
	}
}
