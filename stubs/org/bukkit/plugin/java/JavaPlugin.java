/* Stand-in for the Bukkit server: the base of a plug-in's main class, and how the server loads one from its jar. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private URLClassLoader loader;
	private String name;
	private File dataFolder;
	private FileConfiguration config;

	/** Loads a plug-in from a jar or a folder of classes: its own classes come from there, org.bukkit's from the server. */
	public static JavaPlugin load(File source, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, JavaPlugin.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					boolean own = findLoadedClass(name) == null && !name.startsWith("org.bukkit.") && findResource(name.replace('.', '/') + ".class") != null;
					return own ? findClass(name) : super.loadClass(name, resolve);
				}
			}
		};
		FileConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.loader = loader;
		plugin.name = description.getString("name");
		plugin.dataFolder = new File(pluginsFolder, plugin.name);
		// Commands get no description, usage or aliases from plugin.yml here, unlike Bukkit.
		for (String command : description.getConfigurationSection("commands").getKeys(false)) plugin.commands.put(command, new PluginCommand());
		return plugin;
	}

	public void onEnable() { }
	public void onDisable() { }
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public Server getServer() { return Bukkit.getServer(); }
	public File getDataFolder() { return dataFolder; }
	/**
	 * A plain Logger by name; Bukkit gives a PluginLogger that prefixes messages with the
	 * plug-in's name.
	 */
	public Logger getLogger() { return Logger.getLogger(name); }

	public FileConfiguration getConfig() {
		// Reads only the file; Bukkit's getConfig also takes the jar's config.yml as defaults.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	/** Copies the jar's config.yml into the data folder when it is missing there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
