/* Stand-in for the Bukkit server: hands every call on to the bspfsystems port of the same API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;

public class FileConfiguration {
	protected final org.bspfsystems.yamlconfiguration.file.FileConfiguration yaml;

	protected FileConfiguration(org.bspfsystems.yamlconfiguration.file.FileConfiguration yaml) { this.yaml = yaml; }
	public Object get(String path) { return yaml.get(path); }
	public void set(String path, Object value) { yaml.set(path, value); }
	public String getString(String path) { return yaml.getString(path); }
	public boolean getBoolean(String path) { return yaml.getBoolean(path); }
	/**
	 * Returns the bspfsystems section type, not Bukkit's ConfigurationSection.
	 */
	public ConfigurationSection getConfigurationSection(String path) { return yaml.getConfigurationSection(path); }
	public ConfigurationSection createSection(String path) { return yaml.createSection(path); }
	public void save(File file) throws IOException { yaml.save(file); }
}
