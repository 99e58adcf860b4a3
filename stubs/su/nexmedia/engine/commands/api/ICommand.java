// Stand-in for the su.nexmedia.engine library: what a command and a sub-command share.
package su.nexmedia.engine.commands.api;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.nexmedia.engine.NexDataPlugin;

public abstract class ICommand<P extends NexDataPlugin<P, ?>> extends Command {
	
	protected final P    plugin;
	private final String permission;
	/** The command as typed, after the slash: its name, behind the main command's for a sub-command. */
	String               path;
	
	protected ICommand(P plugin, String[] aliases, String permission) {
		super(aliases);
		this.plugin = plugin;
		this.permission = permission;
		this.path = aliases[0];
	}
	
	public abstract String usage();
	
	public abstract String description();
	
	public abstract boolean playersOnly();
	
	protected abstract void perform(CommandSender sender, String label, String[] args);
	
	/** The completions of argument number arg, counted from 1 after the command's name. */
	public List<String> getTab(Player player, int arg, String[] args) {
		return Collections.emptyList();
	}
	
	public void printUsage(CommandSender sender) {
		sender.sendMessage("Usage: /" + this.path + " " + this.usage());
	}
	
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (this.playersOnly() && !(sender instanceof Player)) {
			this.plugin.lang().Error_PlayersOnly.send(sender, true);
		}
		else if (this.permission != null && !sender.hasPermission(this.permission)) {
			this.plugin.lang().Error_NoPerm.send(sender, true);
		}
		else {
			this.perform(sender, label, args);
		}
		return true;
	}
	
	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return this.getTab(sender instanceof Player ? (Player) sender : null, args.length, args);
	}
}
