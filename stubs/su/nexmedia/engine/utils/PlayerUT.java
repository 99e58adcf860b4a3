// Stand-in for the su.nexmedia.engine library: player helpers.
package su.nexmedia.engine.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerUT {
	
	public static List<String> getPlayerNames() {
		return Bukkit.getServer().getOnlinePlayers().stream().map(Player::getName).collect(Collectors.toList());
	}
}
