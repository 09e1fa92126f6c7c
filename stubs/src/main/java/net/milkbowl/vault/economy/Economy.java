// Stand-in for the Vault plugin: only the members AnimatedTitle calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	double getBalance(OfflinePlayer player);
}
