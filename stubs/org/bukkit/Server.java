/* Stand-in for the Bukkit server: loads one plug-in, runs 20 ticks a second and the console's lines between them. */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	private long ticks;
	private boolean running = true;

	/** Server <plug-in jar>: the working directory is the server's folder. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new File(args[0]));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) lines.add(in.nextLine());
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for (; server.running; Thread.sleep(50)) {
			server.tick();
			for (String line; server.running && (line = lines.poll()) != null; ) {
				try { server.console(line); } catch (RuntimeException e) { e.printStackTrace(); }
			}
		}
	}

	public Server(File folder, File source) throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(source, new File(folder, "plugins"));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public List<Player> getOnlinePlayers() { return players.values().stream().filter(Player::isOnline).toList(); }
	public Player player(String name) { return players.computeIfAbsent(name, Player::new); }
	/**
	 * Bukkit's Server has no such method; plug-ins schedule through its BukkitScheduler.
	 */
	public void schedule(Runnable task, long ticks) { tasks.put(task, this.ticks + ticks); }

	/**
	 * Reaches every online player and the console and returns nothing, whereas Bukkit sends only
	 * to holders of bukkit.broadcast.user and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		getOnlinePlayers().forEach(p -> p.sendMessage(message));
		console.sendMessage(message);
	}

	public void tick() {
		ticks++;
		for (Runnable task : List.copyOf(tasks.keySet())) {
			if (tasks.get(task) <= ticks) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	/** Runs a plug-in's command, or from the console one of the server's own. */
	public void dispatchCommand(CommandSender sender, String line) {
		// Nothing is returned here, unlike Bukkit, whose dispatchCommand returns whether a command
		// was found.
		String[] words = line.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command != null) {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		words = line.trim().split(" ", 3);
		switch (sender == console ? words[0] : "") {
			case "join" -> {
				PlayerLoginEvent event = new PlayerLoginEvent(player(words[1]));
				pluginManager.callEvent(event);
				if (event.getKickMessage() == null) event.getPlayer().online = true;
				else event.getPlayer().sendMessage(event.getKickMessage());
			}
			case "op" -> player(words[1]).op = true;
			case "as" -> {
				if (player(words[1]).isOnline()) dispatchCommand(player(words[1]), words[2]);
				else console.sendMessage(words[1] + " is not online");
			}
			case "kick" -> {
				player(words[1]).sendMessage(words[2]);
				player(words[1]).online = false;
			}
			case "stop" -> {
				plugin.onDisable();
				running = false;
			}
			default -> sender.sendMessage("Unknown command");
		}
	}

	public void console(String line) { dispatchCommand(console, line); }
}
