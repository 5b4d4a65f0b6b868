/*
 * Refuses the login of any player whose UUID is flagged in the blacklist file, kicking them with a
 * formatted message and optionally telling other players. Both configurations are fetched from the
 * plugin when the listener is built, so later handlers use those same objects.
 */
package de.renrenia.blacklist.events;

import de.renrenia.blacklist.Main;
import de.renrenia.blacklist.managers.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Login implements Listener {

	private FileConfiguration config = Main.getInstance().getConfig();
	private FileConfiguration blacklisted = Main.getInstance().getBlacklisted();
	private MessageManager msg = MessageManager.getInstance();
	private Main plugin = Main.getInstance();
	
	@EventHandler
	public void onLogin(PlayerLoginEvent event) {
		Player player = event.getPlayer();
		String uuid = player.getUniqueId().toString();
		// A player is refused only when their UUID section exists and its Value flag is true, so
		// an entry with Value false still joins.
		if((blacklisted.getConfigurationSection("Blacklisted."+player.getUniqueId().toString()) != null) && (blacklisted.getBoolean("Blacklisted."+uuid+".Value"))) {
			// "&" becomes the colour prefix "§", %line a newline and %p the joining name.
			event.disallow(PlayerLoginEvent.Result.KICK_BANNED, config.getString("Messages.CannotJoin").replaceAll("&", "§").replaceAll("%line", "\n").replaceAll("%p", player.getName()));
			if(config.getBoolean("Notify.Notify")) {
				for(Player online : Bukkit.getServer().getOnlinePlayers()) {
					if(!config.getBoolean("Notify.All")) {
						if(online.hasPermission("blacklist.notify")) {
							msg.sendMessage(online, config.getString("Notify.Message").replaceAll("%p", player.getName()).replaceAll("%line", "\n"));
						}
					} else {
						// The break sends a single broadcast instead of one per online player;
						// with nobody online the loop never runs and nothing is announced.
						msg.broadcast(config.getString("Notify.Message").replaceAll("%p", player.getName()).replaceAll("%line", "\n"));
						break;
					}
				}
			}
		}
	}
	
}
