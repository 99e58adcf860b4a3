// Stand-in for the su.nexmedia.engine library: registers a plug-in's commands on the server and drops them again.
package su.nexmedia.engine.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class CommandManager {
	
	private final List<Command> commands = new ArrayList<>();
	
	public void registerCommand(Command command) {
		this.commands.add(command);
		Bukkit.getServer().registerCommand(command);
	}
	
	public void unregisterAll() {
		this.commands.forEach(Bukkit.getServer()::unregisterCommand);
		this.commands.clear();
	}
}
