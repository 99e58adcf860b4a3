// Stand-in for the su.nexmedia.engine library: a command of its own, which may hold sub-commands.
package su.nexmedia.engine.commands.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.nexmedia.engine.NexDataPlugin;

public abstract class IGeneralCommand<P extends NexDataPlugin<P, ?>> extends ICommand<P> {
	
	private final Map<String, ISubCommand<P>> subCommands = new LinkedHashMap<>();
	
	protected IGeneralCommand(P plugin, String[] aliases) {
		super(plugin, aliases, null);
	}
	
	public void addSubCommand(ISubCommand<P> sub) {
		sub.path = this.path + " " + sub.path;
		sub.getAliases().forEach(alias -> this.subCommands.put(alias.toLowerCase(), sub));
	}
	
	/**
	 * The sub-command named by args[0] gets args whole. With no or an unknown sub-command, the
	 * sub-commands are listed with their usage and description.
	 */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (this.subCommands.isEmpty()) return super.execute(sender, label, args);
		
		ISubCommand<P> sub = args.length == 0 ? null : this.subCommands.get(args[0].toLowerCase());
		if (sub != null) return sub.execute(sender, label, args);
		
		for (ISubCommand<P> each : this.subCommands.values()) {
			sender.sendMessage("/" + each.path + " " + each.usage() + " - " + each.description());
		}
		return true;
	}
	
	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		if (this.subCommands.isEmpty()) return super.tabComplete(sender, alias, args);
		if (args.length <= 1) return new ArrayList<>(this.subCommands.keySet());
		
		ISubCommand<P> sub = this.subCommands.get(args[0].toLowerCase());
		if (sub == null) return Collections.emptyList();
		return sub.getTab(sender instanceof Player ? (Player) sender : null, args.length - 1, args);
	}
}
