// Stand-in for the su.nexmedia.engine library: a player's stored data, online or not.
package su.nexmedia.engine.data.users;

import java.util.UUID;

import org.bukkit.entity.Player;

import su.nexmedia.engine.NexDataPlugin;

public abstract class IAbstractUser<P extends NexDataPlugin<P, ?>> {
	
	protected final P    plugin;
	private final UUID   uuid;
	private final String name;
	private final long   lastOnline;
	
	public IAbstractUser(P plugin, Player player) {
		this(plugin, player.getUniqueId(), player.getName(), System.currentTimeMillis());
	}
	
	public IAbstractUser(P plugin, UUID uuid, String name, long lastOnline) {
		this.plugin = plugin;
		this.uuid = uuid;
		this.name = name;
		this.lastOnline = lastOnline;
	}
	
	public UUID getUUID() {
		return this.uuid;
	}
	
	public String getName() {
		return this.name;
	}
	
	public long getLastOnline() {
		return this.lastOnline;
	}
	
	/** The online player of this user, or null. */
	public Player getPlayer() {
		return this.plugin.getServer().getOnlinePlayers().stream()
				.filter(player -> player.getUniqueId().equals(this.uuid)).findFirst().orElse(null);
	}
}
