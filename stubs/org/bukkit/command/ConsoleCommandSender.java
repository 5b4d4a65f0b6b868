/* Stand-in for the Bukkit server: the console, which prints and keeps the messages it got. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message.replaceAll("§.", ""));
	}
}
