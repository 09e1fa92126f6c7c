// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any server set before, unlike Bukkit, which throws once a server is already set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static int getMaxPlayers() {
		return server.getMaxPlayers();
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static String getMotd() {
		return server.getMotd();
	}
}
