/* Stand-in for the Bukkit server. */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	/**
	 * Bukkit's execute returns a boolean.
	 */
	public void execute(CommandSender sender, String label, String[] args) { if (executor != null) executor.onCommand(sender, this, label, args); }
}
