// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ServicesManager getServicesManager();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	int getMaxPlayers();
	String getVersion();
	List<World> getWorlds();
	String getMotd();
}
