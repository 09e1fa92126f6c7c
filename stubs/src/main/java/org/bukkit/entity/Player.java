// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, OfflinePlayer {
	String getName();
	float getExp();
	int getLevel();
	int getExpToLevel();
	double getHealth();
	boolean isFlying();
	PlayerInventory getInventory();
	Spigot spigot();

	class Spigot {
		public String getLocale() {
			throw new UnsupportedOperationException();
		}
	}
}
