/* Stand-in for the Bukkit server. */
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
	protected final String name;
	protected boolean online, op;

	public OfflinePlayer(String name) { this.name = name; }
	/**
	 * Name-derived here; Bukkit uses profile UUIDs.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }
	public String getName() { return name; }
	public boolean isOnline() { return online; }
}
