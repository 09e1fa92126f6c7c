// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean isOp();
	boolean isOnline();
	boolean hasPlayedBefore();
	long getFirstPlayed();
	long getLastPlayed();
	Location getBedSpawnLocation();
}
