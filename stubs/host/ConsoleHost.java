// Console host: plays the server's part for the stand-ins in stubs/. It loads the plug-in named in plugin.yml,
// enables it, then takes lines: players join, chat, type commands, act and quit; the console runs commands.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
	
	public static final List<String> ACTIONS = List.of("move", "break", "place", "interact", "interact-entity",
			"interact-at-entity", "inventory-click", "inventory-open", "swap-hands", "item-damage", "pickup", "drop", "damage");
	private static final String USAGE = "Lines: join <name> [ip] | chat <name> <text> | act <name> <action> | "
			+ "tab <name|console> <line> | /<command> | quit <name> | stop";
	
	private final Server     server = new Server();
	private final World      world  = new World(64);
	private final JavaPlugin plugin;
	
	/** Loads the plug-in of plugin.yml with its data folder under pluginsFolder, and enables it. */
	public ConsoleHost(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.setServer(this.server);
		InputStream description = this.getClass().getClassLoader().getResourceAsStream("plugin.yml");
		Map<String, Object> plugin = new Yaml().load(description);
		String name = plugin.get("name").toString();
		this.plugin = (JavaPlugin) Class.forName(plugin.get("main").toString()).getDeclaredConstructor().newInstance();
		this.plugin.init(name, new File(pluginsFolder, name));
		this.plugin.onEnable();
		System.out.println("Loaded " + name + ". " + USAGE);
	}
	
	/** Reads lines from the standard input while the scheduler ticks 20 times a second. */
	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File("plugins"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			try {
				for (String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		
		for (long next = System.currentTimeMillis();;) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line != null && !host.handle(line)) return;
			// Each line is followed by a tick at least, so what it schedules runs before the next line.
			do {
				host.tick();
				next += 50;
			} while (next <= System.currentTimeMillis());
		}
	}
	
	public void tick() {
		this.server.getScheduler().tick();
	}
	
	/** Carries out one line; false after stop. */
	public boolean handle(String line) {
		String[] words = line.split(" ", 3);
		try {
			switch (words[0]) {
				case "join" -> this.join(words[1], words.length > 2 ? words[2] : "127.0.0.1");
				case "chat" -> this.chat(this.player(words[1]), words[2]);
				case "act" -> this.act(this.player(words[1]), words[2]);
				case "tab" -> this.tab(words[1].equals("console") ? this.server.getConsoleSender() : this.player(words[1]), words[2]);
				case "quit" -> this.server.disconnect(this.player(words[1]));
				case "stop" -> {
					this.plugin.onDisable();
					return false;
				}
				case "" -> {
				}
				default -> {
					if (!line.startsWith("/")) throw new IllegalArgumentException(USAGE);
					this.server.dispatchCommand(this.server.getConsoleSender(), line.substring(1));
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			System.out.println(USAGE);
		}
		catch (IllegalArgumentException | UnknownHostException ex) {
			System.out.println(ex.getMessage());
		}
		return true;
	}
	
	private Player player(String name) {
		return this.server.getOnlinePlayers().stream().filter(player -> player.getName().equalsIgnoreCase(name))
				.findFirst().orElseThrow(() -> new IllegalArgumentException(name + " is not online."));
	}
	
	/** One account a name in any letter case, as with the game's accounts. */
	private void join(String name, String ip) throws UnknownHostException {
		// Unlike an offline-mode server, which hashes the name as typed, the host lower-cases the
		// name first, so Kim and kim get one UUID.
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8));
		InetAddress address = InetAddress.getByName(ip);
		AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, address, uuid);
		this.server.getPluginManager().callEvent(preLogin);
		if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			System.out.println("[" + name + "] kicked: " + ChatColor.stripColor(preLogin.getKickMessage()));
			return;
		}
		Location spawn = new Location(this.world, 0.5, 80, 0.5);
		this.server.join(new Player(name, uuid, new InetSocketAddress(address, 25565), spawn));
	}
	
	/** A line starting with / is a command; other text goes to the players that the chat event leaves. */
	private void chat(Player player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			this.server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				System.out.println("[" + player.getName() + "] command cancelled: " + text);
				return;
			}
			// The text is dispatched as typed, while a server dispatches the event's message,
			// which a listener may have changed.
			this.server.dispatchCommand(player, text.substring(1));
			return;
		}
		// The chat event is fired here on the calling thread, whereas a server fires player chat
		// asynchronously.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text, new HashSet<>(this.server.getOnlinePlayers()));
		this.server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		event.getRecipients().forEach(to -> to.sendMessage("<" + player.getName() + "> " + event.getMessage()));
	}
	
	private void act(Player player, String action) {
		Location at = player.getLocation();
		Event event = switch (action) {
			case "move" -> new PlayerMoveEvent(player, at, new Location(at.getWorld(), at.getX() + 1, at.getY(), at.getZ()));
			case "break" -> new BlockBreakEvent(player);
			case "place" -> new BlockPlaceEvent(player);
			case "interact" -> new PlayerInteractEvent(player);
			case "interact-entity" -> new PlayerInteractEntityEvent(player);
			case "interact-at-entity" -> new PlayerInteractAtEntityEvent(player);
			case "inventory-click" -> new InventoryClickEvent(player);
			case "inventory-open" -> new InventoryOpenEvent(player);
			case "swap-hands" -> new PlayerSwapHandItemsEvent(player);
			case "item-damage" -> new PlayerItemDamageEvent(player);
			case "pickup" -> new EntityPickupItemEvent(player);
			case "drop" -> new PlayerDropItemEvent(player);
			case "damage" -> new EntityDamageEvent(player);
			default -> throw new IllegalArgumentException("Actions: " + String.join(", ", ACTIONS));
		};
		this.server.getPluginManager().callEvent(event);
		System.out.println("[" + player.getName() + "] " + action + (event.isCancelled() ? " cancelled" : " allowed"));
	}
	
	/** Prints the completions of a command line, the last word being typed. */
	private void tab(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
		Command command = this.server.getCommand(words[0]);
		List<String> options = command == null ? List.of()
				: command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		System.out.println("[" + sender.getName() + "] tab: " + String.join(", ", options));
	}
}
