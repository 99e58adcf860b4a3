// Stand-in for the su.nexmedia.engine library: a sub-command of a main command, behind a permission.
package su.nexmedia.engine.commands.api;

import su.nexmedia.engine.NexDataPlugin;

public abstract class ISubCommand<P extends NexDataPlugin<P, ?>> extends ICommand<P> {
	
	protected ISubCommand(P plugin, String[] aliases, String permission) {
		super(plugin, aliases, permission);
	}
}
