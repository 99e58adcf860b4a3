// Stand-in for the su.nexmedia.engine library: location helpers.
package su.nexmedia.engine.utils;

import org.bukkit.Location;
import org.bukkit.World;

public class LocUT {
	
	/** Where one stands on the ground below (or above) the location. */
	public static Location getFirstGroundBlock(Location loc) {
		World world = loc.getWorld();
		int groundY = world.getHighestBlockYAt((int) Math.floor(loc.getX()), (int) Math.floor(loc.getZ()));
		return new Location(world, loc.getX(), groundY + 1, loc.getZ());
	}
}
