// Stand-in for the Vault plugin: when enabled it registers an Economy with a balance per player
// and its Chat with the services manager.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	public final Map<String, Double> balances = new HashMap<String, Double>();
	public final Chat chat = new Chat() {};

	@Override
	public void onEnable() {
		SimpleServicesManager services = (SimpleServicesManager) getServer().getServicesManager();
		services.register(Economy.class, player -> balances.getOrDefault(player.getName(), 0.0));
		services.register(Chat.class, chat);
	}
}
