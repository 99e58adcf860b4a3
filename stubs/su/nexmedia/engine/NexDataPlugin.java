// Stand-in for the su.nexmedia.engine plug-in library (not served by any registry here): a small working replacement of the members JAuth calls.
package su.nexmedia.engine;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import su.nexmedia.engine.commands.CommandManager;
import su.nexmedia.engine.commands.api.IGeneralCommand;
import su.nexmedia.engine.config.api.IConfigTemplate;
import su.nexmedia.engine.config.api.ILangTemplate;
import su.nexmedia.engine.data.IDataHandler;
import su.nexmedia.engine.data.users.IAbstractUser;
import su.nexmedia.engine.data.users.IUserManager;

/**
 * A plug-in that keeps its users in a database. Enabling loads the settings, sets up the data
 * handlers, enables the plug-in and registers its commands under a main command named after it.
 */
public abstract class NexDataPlugin<P extends NexDataPlugin<P, U>, U extends IAbstractUser<P>> extends JavaPlugin {
	
	protected IUserManager<P, U> userManager;
	private CommandManager       commandManager;
	
	public abstract void enable();
	
	public abstract void disable();
	
	public abstract void setConfig();
	
	/** False when the data storage could not be set up: the plug-in then stays disabled. */
	protected abstract boolean setupDataHandlers();
	
	public abstract void registerCmds(IGeneralCommand<P> mainCommand);
	
	public abstract IConfigTemplate cfg();
	
	public abstract ILangTemplate lang();
	
	public abstract IDataHandler<P, U> getData();
	
	@Override
	@SuppressWarnings("unchecked")
	public final void onEnable() {
		this.setConfig();
		if (!this.setupDataHandlers()) {
			this.error("Could not set up the data storage. The plugin stays disabled.");
			return;
		}
		this.commandManager = new CommandManager();
		this.enable();
		
		IGeneralCommand<P> mainCommand = new IGeneralCommand<P>((P) this, new String[] {this.getName().toLowerCase()}) {
			public String usage() {
				return "";
			}
			
			public String description() {
				return "";
			}
			
			public boolean playersOnly() {
				return false;
			}
			
			/** Not reached: a main command lists its sub-commands when none is named. */
			protected void perform(CommandSender sender, String label, String[] args) {
			}
		};
		this.registerCmds(mainCommand);
		this.commandManager.registerCommand(mainCommand);
	}
	
	@Override
	public final void onDisable() {
		if (this.commandManager == null) return;
		
		this.disable();
		this.commandManager.unregisterAll();
		this.commandManager = null;
		this.userManager.shutdown();
		this.getData().shutdown();
	}
	
	public IUserManager<P, U> getUserManager() {
		return this.userManager;
	}
	
	public CommandManager getCommandManager() {
		return this.commandManager;
	}
	
	public void info(String msg) {
		System.out.println("[" + this.getName() + "] " + msg);
	}
	
	public void error(String msg) {
		System.out.println("[" + this.getName() + "] ERROR: " + msg);
	}
}
