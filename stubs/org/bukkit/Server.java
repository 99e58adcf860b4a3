// Stand-in for Bukkit's Server: online players, events, scheduler, plugin channels and commands.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	
	private final List<Player>         players       = new CopyOnWriteArrayList<>();
	private final Map<String, Command> commands      = new HashMap<>();
	private final CommandSender        console       = new CommandSender("console", true);
	private final PluginManager        pluginManager = new PluginManager();
	private final BukkitScheduler      scheduler     = new BukkitScheduler();
	private final Messenger            messenger     = new Messenger();
	
	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}
	
	public CommandSender getConsoleSender() {
		return console;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	public Messenger getMessenger() {
		return messenger;
	}
	
	public void join(Player player) {
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}
	
	/** Ends the player's connection: a quit, or the end of a kick. */
	public void disconnect(Player player) {
		if (players.remove(player)) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
		}
	}
	
	public void registerCommand(Command command) {
		// Each alias maps to the command, but no plugin-prefixed labels are added as Bukkit's
		// command map does.
		command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
	}
	
	public void unregisterCommand(Command command) {
		commands.values().removeIf(command::equals);
	}
	
	public Command getCommand(String label) {
		return commands.get(label.toLowerCase());
	}
	
	/** Runs a command line given without its leading slash. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
