/*
 * Keeps a YAML store of blacklisted players next to the plugin's config, registers the blacklist
 * and unblacklist commands and a login listener, and hands the store to them through a static
 * instance. The command classes read that instance and the store in their field initializers, so
 * onEnable must set the instance and run setup before constructing them. They then hold the same
 * FileConfiguration object that saveBlacklisted writes to disk.
 */
package de.renrenia.blacklist;

import de.renrenia.blacklist.cmds.Blacklist;
import de.renrenia.blacklist.cmds.Unblacklist;
import de.renrenia.blacklist.events.Login;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

	private static Main instance;
	public static Main getInstance() {
		return instance;
	}
	
	private File blacklisted;
	private FileConfiguration blacklistedconfig;
	
	@Override
	public void onEnable() {

		
		instance = this;
		// Writing config.yml creates the data folder, which createNewFile in setup needs as the
		// parent directory.
		saveDefaultConfig();
		setup();
		Bukkit.getConsoleSender().sendMessage("§9Blacklist plugin enabled");
		getCommand("blacklist").setExecutor(new Blacklist());
		getCommand("unblacklist").setExecutor(new Unblacklist());
		getServer().getPluginManager().registerEvents(new Login(), this);
		if(blacklisted.exists()) {
			// After 40 ticks (nominally two seconds), adds an empty Blacklisted root section if
			// the file has none, and saves it.
			new BukkitRunnable() {
				
				@Override
				public void run() {
					if(getBlacklisted().get("Blacklisted")==null) {
						getBlacklisted().createSection("Blacklisted");
						saveBlacklisted();
						
					}
				}
			}.runTaskLater(this, 40);
		}
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§9Blacklist plugin disabled");
	}
	
	public void setup() {
		if(blacklisted==null) {
			blacklisted = new File(this.getDataFolder(), "blacklisted.yml");
		}
		
		try {
			if(!blacklisted.exists()) {
				blacklisted.createNewFile();
			}
		}catch(Exception e) {
			// Returning here leaves blacklistedconfig null, so getBlacklisted later logs and
			// returns null.
			getInstance().getLogger().severe("The blacklisted.yml file didn't created succesfully.");
			return;
		}
		blacklistedconfig=YamlConfiguration.loadConfiguration(blacklisted);  
	}
	
	public FileConfiguration getBlacklisted() {
		if(blacklistedconfig==null) {
			getInstance().getLogger().severe("§cCouldn't get options from Blacklisted.yml");
			return null;
		}else {
			return blacklistedconfig;
		}
	}
	
	public void saveBlacklisted() {
		try {
			blacklistedconfig.save(blacklisted);
		}catch(IOException e) {
			getInstance().getLogger().severe("§cCouldn't save blacklisted.yml.");
		}
	}
	
	public void reloadBlacklisted() {
		 YamlConfiguration.loadConfiguration(blacklisted);
	}

}
