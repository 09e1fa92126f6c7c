// Stand-in for the Minecraft 1.8.8 server (CraftBukkit): loads and enables plugins, lets players join,
// routes command lines and ticks the scheduler.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {

	public final CraftConsoleCommandSender console = new CraftConsoleCommandSender(this);
	public int maxPlayers = 20;
	public String motd = "A Minecraft Server";
	private final File folder;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final List<World> worlds = new ArrayList<World>();
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final SimpleServicesManager servicesManager = new SimpleServicesManager();

	/** A server whose plugins keep their data in folder/plugins. */
	public CraftServer(File folder) {
		this.folder = folder;
		worlds.add(() -> "world");
		Bukkit.setServer(this);
	}

	/** Creates the main class that the loader's plugin.yml names, and gives it its description and data folder. */
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		return plugin;
	}

	public void enable(Plugin plugin) {
		pluginManager.enablePlugin(plugin);
	}

	/** Enables the stand-in of Vault, Towny, GAListener or VoteParty under that name. */
	public JavaPlugin enableStandIn(String name) {
		JavaPlugin plugin = name.equals("Vault") ? new Vault() : new JavaPlugin() {};
		plugin.init(this, new PluginDescriptionFile(name, "stand-in", plugin.getClass().getName()), new File(folder, "plugins/" + name));
		enable(plugin);
		return plugin;
	}

	/** The player of that name, online or not; a new name gives a player that never joined. */
	public CraftPlayer player(String name) {
		CraftPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			player = new CraftPlayer(this, name);
			players.put(name.toLowerCase(), player);
		}
		return player;
	}

	/** The player comes online and the join event fires; after it, the player has played before. */
	public CraftPlayer join(String name) {
		CraftPlayer player = player(name);
		player.online = true;
		player.lastPlayed = System.currentTimeMillis();
		if (!player.playedBefore) {
			player.firstPlayed = player.lastPlayed;
		}
		pluginManager.callEvent(new PlayerJoinEvent(player));
		player.playedBefore = true;
		return player;
	}

	public void quit(String name) {
		player(name).online = false;
	}

	/** Hands a command line to the plugin whose plugin.yml declares its command. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (Plugin plugin : pluginManager.getPlugins()) {
			if (plugin.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
				plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], args);
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public void print(String who, String what) {
		System.out.println("[" + scheduler.getTick() + "] " + who + ": " + what);
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public SimpleServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public List<CraftPlayer> getOnlinePlayers() {
		List<CraftPlayer> online = new ArrayList<CraftPlayer>();
		for (CraftPlayer player : players.values()) {
			if (player.online) {
				online.add(player);
			}
		}
		return online;
	}

	@Override
	public CraftPlayer getPlayer(String name) {
		// Matches only the whole name, ignoring case; Bukkit also takes the online player whose
		// name starts with it.
		for (CraftPlayer player : getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public int getMaxPlayers() {
		return maxPlayers;
	}

	@Override
	public String getVersion() {
		// A fixed value; Bukkit puts its build name before the (MC: version) part.
		return "stand-in (MC: 1.8.8)";
	}

	@Override
	public List<World> getWorlds() {
		return worlds;
	}

	@Override
	public String getMotd() {
		return motd;
	}
}
