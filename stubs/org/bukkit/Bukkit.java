/* Stand-in for the Bukkit server. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static ConsoleCommandSender getConsoleSender() { return server.console; }
	public static OfflinePlayer getOfflinePlayer(String name) { return server.player(name); }
	public static void dispatchCommand(CommandSender sender, String line) { server.dispatchCommand(sender, line); }
	/**
	 * Returns nothing here; Bukkit returns the recipient count.
	 */
	public static void broadcastMessage(String message) { server.broadcastMessage(message); }
}
