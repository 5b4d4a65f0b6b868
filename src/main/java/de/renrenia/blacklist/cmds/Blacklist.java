/*
 * Handles the blacklist command: it resolves the single name argument to an offline player and
 * marks that player's UUID entry in the shared blacklist store as blacklisted. It saves the store,
 * broadcasts a configured message and kicks the target if online. Players need a permission, while
 * any other sender takes a parallel console branch with "Console" as the executor. Every reply
 * text comes from the plugin config, with %p, %executor and %line filled in.
 */
package de.renrenia.blacklist.cmds;

import de.renrenia.blacklist.Main;
import de.renrenia.blacklist.managers.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Blacklist implements CommandExecutor {

	private Main pl = Main.getInstance();
	
	/**
	 * Captured once at construction; it is the same object Main saves, so edits made through it
	 * are what saveBlacklisted writes.
	 */
	private FileConfiguration b = Main.getInstance().getBlacklisted();
	private FileConfiguration config = Main.getInstance().getConfig();
	
	private MessageManager msg = MessageManager.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("blacklist.cmd")) {
				if(args.length==1) {
					// Entries are keyed by the resolved UUID string, e.g. Blacklisted.<uuid>.Name
					// holds the name and Blacklisted.<uuid>.Value the flag.
					OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
					// No section yet means a first blacklisting: name and a true flag are written,
					// saved and announced.
					if(b.getConfigurationSection("Blacklisted." +t.getUniqueId().toString()) == null) {
						b.set("Blacklisted." + t.getUniqueId().toString() + ".Name", t.getName());
						b.set("Blacklisted." + t.getUniqueId().toString() + ".Value", true);
						pl.saveBlacklisted();
						pl.reloadBlacklisted();
						msg.broadcast(
								config.getString("Messages.Blacklisted").replaceAll("%executor", p.getName()).replaceAll("%p", t.getName()).replaceAll("%line", "\n"));
						if(t.isOnline()) {
							// The kick goes through a console command using the Kicked text; only
							// this text turns & into § colour codes, and %line becomes a real
							// newline.
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + t.getName() + " " +  config.getString("Messages.Kicked").replaceAll("&", "§").replaceAll("%executor", p.getName()).replaceAll("%line", "\n").replaceAll("%p", t.getName()) + " -s");
						}
					}else {
						// The section exists: a true flag means already blacklisted, while a false
						// flag, as left by unblacklist, is set back to true and the stored name
						// rewritten.
						if(b.getBoolean("Blacklisted." + t.getUniqueId().toString() + ".Value")) {
							msg.senderMessage(p, config.getString("Messages.AlreadyBlacklisted").replaceAll("%executor", p.getName()).replaceAll("%p", t.getName()).replaceAll("%line", "\n"));
						}else {
							b.set("Blacklisted." + t.getUniqueId().toString() + ".Name", t.getName());
							b.set("Blacklisted." + t.getUniqueId().toString() + ".Value", true);
							pl.saveBlacklisted();
							pl.reloadBlacklisted();
							msg.broadcast(
									config.getString("Messages.Blacklisted").replaceAll("%executor", p.getName()).replaceAll("%p", t.getName()).replaceAll("%line", "\n"));
							if(t.isOnline()) {
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + t.getName() + " " +  config.getString("Messages.Kicked").replaceAll("&", "§").replaceAll("%executor", p.getName()).replaceAll("%line", "\n").replaceAll("%p", t.getName()) + " -s");
							}

						}
					}
				}else {
					// Any argument count other than one, such as none or two names, gets the
					// syntax message.
					msg.senderMessage(p, config.getString("Messages.SyntaxError").replaceAll("%line", "\n"));
				}
			}else {
				msg.senderMessage(p, config.getString("Messages.NoPerm").replaceAll("%line", "\n"));
			}
		}else {
			// Console path: the same three cases as above, but with no permission check and
			// "Console" in place of the executor's name.
			ConsoleCommandSender c = (ConsoleCommandSender) sender;
			if(args.length==1) {
				OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
				if(b.getConfigurationSection("Blacklisted." +t.getUniqueId().toString()) == null) {
					b.set("Blacklisted." + t.getUniqueId().toString() + ".Name", t.getName());
					b.set("Blacklisted." + t.getUniqueId().toString() + ".Value", true);
					pl.saveBlacklisted();
					pl.reloadBlacklisted();
					msg.broadcast(
							config.getString("Messages.Blacklisted").replaceAll("%executor", "Console").replaceAll("%p", t.getName()).replaceAll("%line", "\n"));
					if(t.isOnline()) {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + t.getName() + " " +  config.getString("Messages.Kicked").replaceAll("&", "§").replaceAll("%executor", "Console").replaceAll("%line", "\n").replaceAll("%p", t.getName()) + " -s");
					}
				}else {
					if(b.getBoolean("Blacklisted." + t.getUniqueId().toString() + ".Value")) {
						msg.senderMessage(c, config.getString("Messages.AlreadyBlacklisted").replaceAll("%executor", "Console").replaceAll("%p", t.getName()).replaceAll("%line", "\n"));
					}else {
						b.set("Blacklisted." + t.getUniqueId().toString() + ".Name", t.getName());
						b.set("Blacklisted." + t.getUniqueId().toString() + ".Value", true);
						pl.saveBlacklisted();
						pl.reloadBlacklisted();
						msg.broadcast(
								config.getString("Messages.Blacklisted").replaceAll("%executor", "Console").replaceAll("%p", t.getName()).replaceAll("%line", "\n"));
						if(t.isOnline()) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + t.getName() + " " +  config.getString("Messages.Kicked").replaceAll("&", "§").replaceAll("%executor", "Console").replaceAll("%line", "\n").replaceAll("%p", t.getName()) + " -s");
						}
					}
				}
			}else {
				msg.senderMessage(c, config.getString("Messages.SyntaxError").replaceAll("%line", "\n"));
			}
		}
		// Returning true in every case keeps Bukkit from printing the command's usage line itself.
		return true;
	}

}
