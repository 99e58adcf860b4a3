// Stand-in for the su.nexmedia.engine library: a plug-in's event listener.
package su.nexmedia.engine.manager;

import org.bukkit.event.Listener;

import su.nexmedia.engine.NexDataPlugin;

public abstract class IListener<P extends NexDataPlugin<P, ?>> implements Listener {
	
	protected final P plugin;
	
	public IListener(P plugin) {
		this.plugin = plugin;
	}
	
	public void registerListeners() {
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
	
	public void unregisterListeners() {
		this.plugin.getServer().getPluginManager().unregisterEvents(this);
	}
}
