// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	Server getServer();
	PluginDescriptionFile getDescription();
	FileConfiguration getConfig();
	Logger getLogger();
	void onEnable();
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
