/*
 * Handles the unblacklist command by clearing the blacklist flag of the named player's UUID entry
 * in the shared store, then saving and broadcasting a configured message. Players need the
 * unblacklist.cmd permission, while any other sender takes a parallel console branch with
 * "Console" as the executor.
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

public class Unblacklist implements CommandExecutor {
	private Main pl = Main.getInstance();
	private FileConfiguration config = Main.getInstance().getConfig();
	/**
	 * Same store object that Main saves; captured at construction, which happens after Main has
	 * loaded it.
	 */
	private FileConfiguration b = Main.getInstance().getBlacklisted();
	private MessageManager msg = MessageManager.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("unblacklist.cmd")) {
				if(args.length==1) {
					OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
					String uuid = t.getUniqueId().toString();
					// Both an existing section and a true flag are required; a name never
					// blacklisted, or one already set to false, gets NotBlacklisted.
					if(b.getConfigurationSection("Blacklisted." +t.getUniqueId().toString()) != null && b.getBoolean("Blacklisted." + uuid + ".Value")) {
						// Only the flag is cleared; the section and Name stay, so a later
						// blacklist of this player takes its existing-entry branch.
						b.set("Blacklisted." + uuid +  ".Value",false);
						pl.saveBlacklisted();
						pl.reloadBlacklisted();
						msg.broadcast(config.getString("Messages.Unblacklisted").replaceAll("%p", t.getName()).replaceAll("%executor", p.getName()).replaceAll("%line", "\n"));
					}else {
						msg.senderMessage(p, config.getString("Messages.NotBlacklisted").replaceAll("%p", t.getName()).replaceAll("%executor", p.getName()).replaceAll("%line", "\n"));
					}
				}else {
					// Any argument count other than one gets the syntax message.
					msg.senderMessage(p, config.getString("Messages.SyntaxError").replaceAll("%line", "\n"));
				}
			}else {
				msg.senderMessage(p, config.getString("Messages.NoPerm").replaceAll("%line", "\n"));
			}
		}else {
			// Console path: same check and update as above, but with no permission check and
			// "Console" as the executor.
			ConsoleCommandSender c = (ConsoleCommandSender) sender;
			if(args.length==1) {
				OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
				String uuid = t.getUniqueId().toString();
				if(b.getConfigurationSection("Blacklisted." +t.getUniqueId().toString()) != null && b.getBoolean("Blacklisted." + uuid + ".Value")) {
					b.set("Blacklisted." + uuid +  ".Value",false);
					pl.saveBlacklisted();
					pl.reloadBlacklisted();
					msg.broadcast(config.getString("Messages.Unblacklisted").replaceAll("%p", t.getName()).replaceAll("%executor", "Console").replaceAll("%line", "\n"));
				}else {
					msg.senderMessage(c, config.getString("Messages.NotBlacklisted").replaceAll("%p", t.getName()).replaceAll("%executor","Console").replaceAll("%line", "\n"));
				}
			}else {
				msg.senderMessage(c, config.getString("Messages.SyntaxError").replaceAll("%line", "\n"));
			}
		}
		// Returning true in every case keeps Bukkit from printing the command's usage line itself.
		return true;
	}

}
