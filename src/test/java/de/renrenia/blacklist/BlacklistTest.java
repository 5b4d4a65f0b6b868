/*
 * Runs the plug-in compiled into target/classes on a fresh Server in a temporary folder and drives
 * it with console lines such as join, op, as and blacklist. It then checks the YAML files under
 * plugins/Blacklist and the exact messages that players and the console received. Each test starts
 * its own server, which also becomes the one that Bukkit's static methods use.
 */
package de.renrenia.blacklist;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlacklistTest {

	@TempDir
	File folder;
	private Server server;

	/**
	 * Constructing the Server loads and enables the plug-in before any line runs; calling this
	 * again in one test puts a new server in Bukkit's place, with empty player and message lists.
	 */
	private void start(String... lines) throws Exception {
		server = new Server(folder, new File("target/classes"));
		console(lines);
	}

	private void console(String... lines) {
		for(String line : lines) {
			server.console(line);
		}
	}

	/**
	 * Reads the file from disk on every call, so it shows only what the plug-in has saved.
	 */
	private FileConfiguration blacklisted() {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Blacklist/blacklisted.yml"));
	}

	/**
	 * The prefix ends in a dot, so callers append Name or Value to reach one field of that
	 * player's entry.
	 */
	private String entry(String name) {
		return "Blacklisted." + Bukkit.getOfflinePlayer(name).getUniqueId() + ".";
	}

	private List<String> messages(String name) {
		return server.player(name).messages;
	}

	private String last(String name) {
		return messages(name).get(messages(name).size() - 1);
	}

	private static String blacklistedBy(String p, String executor) {
		return "§c" + p + " §7was blacklisted by §c" + executor + "§7.\n§7They can no longer join.";
	}

	@Test
	void startsAndStops() throws Exception {
		start();
		assertEquals(List.of("§9Blacklist plugin enabled"), Bukkit.getConsoleSender().messages);
		assertTrue(new File(folder, "plugins/Blacklist/config.yml").exists());
		assertTrue(new File(folder, "plugins/Blacklist/blacklisted.yml").exists());
		assertNull(blacklisted().get("Blacklisted"));
		// Before these ticks the Blacklisted key is absent and after forty a section exists, so
		// the plug-in creates it from a task that falls due within the first forty ticks.
		for(int i = 0; i < 40; i++) {
			server.tick();
		}
		assertNotNull(blacklisted().getConfigurationSection("Blacklisted"));
		console("stop");
		assertTrue(Bukkit.getConsoleSender().messages.contains("§9Blacklist plugin disabled"));
	}

	@Test
	void blacklistsFromConsoleAndOp() throws Exception {
		// Carol is made op first because player permission checks pass only for ops; the console
		// blacklists Alice and Carol blacklists Bob.
		start("join Alice", "join Bob", "join Carol", "op Carol", "blacklist Alice", "as Carol blacklist Bob");
		for(String[] done : new String[][] {{"Alice", "Console"}, {"Bob", "Carol"}}) {
			assertEquals(done[0], blacklisted().getString(entry(done[0]) + "Name"));
			assertTrue(blacklisted().getBoolean(entry(done[0]) + "Value"));
			assertTrue(messages("Carol").contains(blacklistedBy(done[0], done[1])));
			assertTrue(last(done[0]).startsWith("§cYou were blacklisted by " + done[1] + ", " + done[0] + ".\n§7You can no longer join."));
		}
	}

	@Test
	void unblacklistsAndBlacklistsAgain() throws Exception {
		start("join Alice", "op Alice", "blacklist Bob", "as Alice unblacklist Bob", "join Bob");
		assertFalse(blacklisted().getBoolean(entry("Bob") + "Value"));
		assertEquals("§aBob §7was unblacklisted by §aAlice§7.", last("Alice"));
		assertTrue(server.player("Bob").isOnline());
		console("blacklist Bob");
		assertTrue(blacklisted().getBoolean(entry("Bob") + "Value"));
		assertFalse(server.player("Bob").isOnline());
	}

	@Test
	void refusesBlacklistedLoginAndNotifiesStaff() throws Exception {
		String notice = "§cBob §7tried to join, but is blacklisted.";
		// Alice is op and Dave is not, so only Alice should see the notice of Bob's refused login.
		start("join Alice", "op Alice", "join Dave", "blacklist Bob", "join Bob");
		assertEquals("§cYou are blacklisted, Bob.\n§7You cannot join this server.", last("Bob"));
		assertFalse(server.player("Bob").isOnline());
		assertEquals(notice, last("Alice"));
		assertFalse(messages("Dave").contains(notice));
		console("stop");
		Path config = folder.toPath().resolve("plugins/Blacklist/config.yml");
		Files.writeString(config, Files.readString(config).replace("All: false", "All: true"));
		start("join Dave", "join Bob");
		assertFalse(server.player("Bob").isOnline());
		assertEquals(List.of(notice), messages("Dave"));
	}

	@Test
	void answersErrorsToWhoTyped() throws Exception {
		String noPerm = "§cYou have no permission to do that.", syntax = "§cUsage: /blacklist <player> or /unblacklist <player>";
		start("join Dave", "as Dave blacklist Bob", "as Dave unblacklist Bob");
		assertEquals(List.of(noPerm, noPerm), messages("Dave"));
		console("blacklist", "blacklist Bob Carl", "blacklist Bob", "blacklist Bob", "unblacklist Eve");
		assertEquals(List.of("§9Blacklist plugin enabled", syntax, syntax, blacklistedBy("Bob", "Console"),
				"§cBob §7is already blacklisted, Console.", "§cEve §7is not blacklisted, Console."), Bukkit.getConsoleSender().messages);
	}
}
