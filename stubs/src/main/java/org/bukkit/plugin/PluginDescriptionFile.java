// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plugin's name, main class, version and commands, as its plugin.yml gives them. */
public class PluginDescriptionFile {

	private final String name, version, main;
	private final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		// A missing key throws NullPointerException here; Bukkit throws
		// InvalidDescriptionException.
		name = map.get("name").toString();
		version = map.get("version").toString();
		main = map.get("main").toString();
		commands = map.containsKey("commands") ? (Map<String, Object>) map.get("commands") : new HashMap<String, Object>();
	}

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		name = pluginName;
		version = pluginVersion;
		main = mainClass;
		commands = new HashMap<String, Object>();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Object> getCommands() {
		return commands;
	}
}
