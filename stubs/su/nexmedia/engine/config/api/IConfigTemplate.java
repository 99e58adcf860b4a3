// Stand-in for the su.nexmedia.engine library: a plug-in's config.yml, written from the jar's when missing.
package su.nexmedia.engine.config.api;

import java.io.File;

import su.nexmedia.engine.NexDataPlugin;

public abstract class IConfigTemplate {
	
	protected final NexDataPlugin<?, ?> plugin;
	protected YamlConfig                cfg;
	/** Save a user as soon as it changes in a way that matters (data.save-instant). */
	public boolean                      dataSaveInstant;
	
	public IConfigTemplate(NexDataPlugin<?, ?> plugin) {
		this.plugin = plugin;
	}
	
	public void setup() {
		this.plugin.saveResource("config.yml", false);
		this.cfg = new YamlConfig(new File(this.plugin.getDataFolder(), "config.yml"));
		this.dataSaveInstant = this.cfg.getBoolean("data.save-instant", true);
		this.load();
	}
	
	protected abstract void load();
}
