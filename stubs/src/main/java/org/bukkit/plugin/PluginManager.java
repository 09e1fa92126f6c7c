// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);
	Plugin[] getPlugins();
	boolean isPluginEnabled(String name);
	void registerEvents(Listener listener, Plugin plugin);
}
