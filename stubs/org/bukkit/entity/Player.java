/* Stand-in for the Bukkit server: a player, who keeps the messages it got; an op has every permission. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	public final List<String> messages = new ArrayList<>();

	public Player(String name) { super(name); }
	/**
	 * Op grants any permission, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) { return op; }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println((name + ": " + message).replaceAll("§.", ""));
	}
}
