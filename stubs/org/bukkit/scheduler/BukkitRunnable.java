/* Stand-in for the Bukkit server. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Bukkit returns a BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, long ticks) { Bukkit.getServer().schedule(this, ticks); }
}
