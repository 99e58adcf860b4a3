// Stand-in for the su.nexmedia.engine library: the users in memory, loaded from and saved to the data handler.
package su.nexmedia.engine.data.users;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerQuitEvent;

import su.nexmedia.engine.NexDataPlugin;
import su.nexmedia.engine.manager.IListener;

public abstract class IUserManager<P extends NexDataPlugin<P, U>, U extends IAbstractUser<P>> extends IListener<P> {
	
	/** Keyed by the uuid string. */
	private final Map<String, U> users = new HashMap<>();
	
	public IUserManager(P plugin) {
		super(plugin);
	}
	
	public void setup() {
		this.registerListeners();
	}
	
	/** Saves every user and empties the cache. */
	public void shutdown() {
		this.unregisterListeners();
		this.users.values().forEach(user -> this.save(user, false));
		this.users.clear();
	}
	
	protected abstract U createData(Player player);
	
	protected void onUserLoad(U user) {
	}
	
	/** The player's user: cached, else stored, else created and stored. */
	public U getOrLoadUser(Player player) {
		U user = this.getOrLoadUser(player.getUniqueId().toString(), true);
		if (user != null) return user;
		
		user = this.createData(player);
		this.save(user, false);
		return this.load(user);
	}
	
	/** The user of that uuid, or of that name in any letter case; null where none is stored. */
	public U getOrLoadUser(String key, boolean byUuid) {
		for (U user : this.users.values()) {
			if (byUuid ? user.getUUID().toString().equals(key) : user.getName().equalsIgnoreCase(key)) return user;
		}
		U user = this.plugin.getData().getUser(key, byUuid);
		return user == null ? null : this.load(user);
	}
	
	private U load(U user) {
		this.users.put(user.getUUID().toString(), user);
		this.onUserLoad(user);
		return user;
	}
	
	/** Saves the user and drops it from the cache. */
	public void unloadUser(String uuid) {
		U user = this.users.remove(uuid);
		if (user != null) this.save(user, false);
	}
	
	/** Saving is done at once in this stand-in, whether asked for async or not. */
	public void save(U user, boolean async) {
		this.plugin.getData().saveUser(user);
	}
	
	/** Saves every cached user and drops those who are offline. */
	public void autosave() {
		this.users.values().removeIf(user -> {
			this.save(user, false);
			return user.getPlayer() == null;
		});
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onUserQuit(PlayerQuitEvent e) {
		this.unloadUser(e.getPlayer().getUniqueId().toString());
	}
}
