/* Stand-in for the Bukkit server. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	public enum Result { KICK_BANNED }

	private final Player player;
	private String message;

	public PlayerLoginEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
	/**
	 * Drops the result; Bukkit's disallow stores it.
	 */
	public void disallow(Result result, String message) { this.message = message; }
	public String getKickMessage() { return message; }
}
