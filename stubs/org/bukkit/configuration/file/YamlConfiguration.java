/* Stand-in for the Bukkit server. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;

public class YamlConfiguration extends FileConfiguration {
	/**
	 * Private here; Bukkit's YamlConfiguration has a public constructor.
	 */
	private YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) { super(yaml); }
	public static YamlConfiguration loadConfiguration(File file) { return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file)); }
	public static YamlConfiguration loadConfiguration(Reader reader) { return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(reader)); }
}
