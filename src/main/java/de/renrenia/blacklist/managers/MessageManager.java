/*
 * Holds one shared instance whose methods send text to all players, a command sender or one
 * player, first replacing each & with §, the Minecraft formatting prefix.
 */
package de.renrenia.blacklist.managers;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageManager {

	private static MessageManager instance = new MessageManager();
	public static MessageManager getInstance() {
		return instance;
	}
	
	public void broadcast(String message) {
		Bukkit.broadcastMessage(message.replaceAll("&", "§"));
	}
	
	public void senderMessage(CommandSender sender, String message) {
		sender.sendMessage(message.replaceAll("&", "§"));
	}
	
	public void sendMessage(Player player, String message) {
		player.sendMessage(message.replaceAll("&", "§"));
	}

}
