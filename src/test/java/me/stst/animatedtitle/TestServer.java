package me.stst.animatedtitle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/**
 * Runs the plug-in as a server does: loaded by its plugin.yml from the class path and enabled,
 * after the named stand-in plugins.
 */
public class TestServer {

	/**
	 * Each call builds a new server on the folder, so a second start reads the config the first
	 * one wrote.
	 */
	public static CraftServer start(File folder, String... standIns) throws Exception {
		CraftServer server = new CraftServer(folder);
		for(String name : standIns){
			server.enableStandIn(name);
		}
		server.enable(server.load(TestServer.class.getClassLoader()));
		return server;
	}

	public static File config(File folder){
		return new File(folder, "plugins/AnimatedTitle/config.yml");
	}

	/** Writes config.yml as the user would, before a start or a reload. */
	public static void writeConfig(File folder, String yaml) throws IOException {
		// Creates the plug-in folder, so a config can be written before the first start.
		config(folder).getParentFile().mkdirs();
		Files.write(config(folder).toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	public static String readConfig(File folder) throws IOException {
		return new String(Files.readAllBytes(config(folder).toPath()), StandardCharsets.UTF_8);
	}

	/** A one-frame title, as config.yml lines. */
	public static String title(String name, String frame){
		// Two, four and six spaces nest the title under Titles:. The frame is single-quoted YAML,
		// so a quote inside it is written twice.
		return "  " + name + ":\n    title:\n      text: ['" + frame + "']\n      interval: 1\n";
	}

	/** Ticks until no task is pending. */
	public static void runAll(CraftServer server){
		while(server.getScheduler().isPending()){
			server.getScheduler().tick();
		}
	}

	/** Joins the player and plays its join title to the end; its packets start empty. */
	public static CraftPlayer online(CraftServer server, String name){
		CraftPlayer player = server.join(name);
		runAll(server);
		packets(player).clear();
		return player;
	}

	public static List<String> packets(CraftPlayer player){
		return player.getHandle().playerConnection.sent;
	}

	/** The last message of the sender after the command line. */
	public static String reply(CraftServer server, String name, String line){
		// The list is taken before the dispatch. If the command sends nothing, an older message
		// comes back, and with none ever sent, get throws.
		List<String> messages = name == null ? server.console.messages : server.player(name).messages;
		server.dispatch(name == null ? server.console : server.player(name), line);
		return messages.get(messages.size() - 1);
	}
}
