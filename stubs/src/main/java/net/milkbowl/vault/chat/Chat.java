// Stand-in for the Vault plugin: only the members AnimatedTitle calls.
package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;

/** Groups, prefixes and suffixes by player name, and prefixes and suffixes by group name. */
public abstract class Chat {

	/** A player's groups; the first is the primary one. */
	public final Map<String, String[]> groups = new HashMap<String, String[]>();
	public final Map<String, String> playerPrefixes = new HashMap<String, String>();
	public final Map<String, String> playerSuffixes = new HashMap<String, String>();
	public final Map<String, String> groupPrefixes = new HashMap<String, String>();
	public final Map<String, String> groupSuffixes = new HashMap<String, String>();

	public String[] getPlayerGroups(Player player) {
		String[] playerGroups = groups.get(player.getName());
		return playerGroups == null ? new String[0] : playerGroups;
	}

	public String getPrimaryGroup(String world, OfflinePlayer player) {
		String[] playerGroups = groups.get(player.getName());
		return playerGroups == null || playerGroups.length == 0 ? null : playerGroups[0];
	}

	public String getPrimaryGroup(Player player) {
		return getPrimaryGroup(player.getWorld().getName(), player);
	}

	public String getPlayerPrefix(Player player) {
		return playerPrefixes.get(player.getName());
	}

	public String getPlayerSuffix(Player player) {
		return playerSuffixes.get(player.getName());
	}

	public String getGroupPrefix(World world, String group) {
		return groupPrefixes.get(group);
	}

	public String getGroupSuffix(World world, String group) {
		return groupSuffixes.get(group);
	}
}
