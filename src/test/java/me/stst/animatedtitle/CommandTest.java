/*
 * Drives the /animatedtitle command and the join titles end to end. Each test starts a server on
 * its own temporary folder through TestServer, dispatches command lines as a player, the console
 * or another sender, and checks the last reply or the packets a player got. Each packet is logged
 * as text that starts with the scheduler tick, then its kind and its text, so a test can count
 * packets or pick one by index. Players get the coloured prefix with config messages, while the
 * console mostly gets plain texts behind [AnimatedTitle].
 */
package me.stst.animatedtitle;

import static me.stst.animatedtitle.TestServer.packets;
import static me.stst.animatedtitle.TestServer.reply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class CommandTest {

	/**
	 * Prefix of every player reply; config messages after it arrive with their & codes turned into
	 * § codes, as in §c.
	 */
	private static final String PREFIX = "§8[§aAnimatedTitle§8] ";

	@TempDir
	File folder;

	@Test
	void firstStartWritesEveryDefaultAndAChangedValueStays() throws Exception {
		TestServer.start(folder);
		// The first start writes config.yml with every default: three settings, ten messages, and
		// the example title with a 7-frame title every 10 ticks, a 7-frame subtitle every 5 and
		// fades of 10.
		Map<String, Map<String, Object>> config = new Yaml().load(TestServer.readConfig(folder));
		assertEquals("{date_format=HH:mm:ss dd.MM.yyyy, motd_rejoin=example, motd_firstjoin=example}", config.get("Settings").toString());
		assertEquals(10, config.get("Messages").size());
		assertEquals("{fadein=10, staytime=10, fadeout=10, title={text=[&1Example, &2Example, &3Example, &4Example, &5Example, "
				+ "&6Example, &7Example], interval=10}, subtitle={text=[&8Example, &9Example, &aExample, &bExample, &cExample, "
				+ "&dExample, &eExample], interval=5}}", config.get("Titles").get("example").toString());

		// A second start must keep a value the user changed rather than restore the default, and
		// the op's reply proves that the command uses the changed message, with & turned into §.
		TestServer.writeConfig(folder, TestServer.readConfig(folder).replace("&cTo few args", "&cMore args"));
		CraftServer server = TestServer.start(folder);
		assertTrue(TestServer.readConfig(folder).contains("&cMore args"));
		server.player("Steve").op = true;
		assertEquals(PREFIX + "§cMore args", reply(server, "Steve", "animatedtitle send"));
	}

	@Test
	void joinPlaysTheFirstJoinThenTheRejoinTitleAndAMissingTitleIsLogged() throws Exception {
		// The config holds only the first-join setting and its title; the rejoin setting and the
		// example title it names are filled in from the defaults at start, as the second join
		// shows.
		TestServer.writeConfig(folder, "Settings:\n  motd_firstjoin: welcome\nTitles:\n" + TestServer.title("welcome", "Welcome"));
		CraftServer server = TestServer.start(folder);
		CraftPlayer steve = server.join("Steve");
		TestServer.runAll(server);
		server.quit("Steve");
		server.join("Steve");
		TestServer.runAll(server);
		// Indexes 0 and 2 are the TIMES packets that open each play, so index 1 is the first-join
		// frame and index 3 is the first frame of the example title on the rejoin.
		assertEquals("1 TITLE Welcome", packets(steve).get(1));
		assertEquals("2 TITLE §1Example", packets(steve).get(3));

		List<String> warnings = new ArrayList<String>();
		// The handler is added only now, so no warnings from the earlier joins are collected; it
		// records the message text of each record logged under AnimatedTitle.
		Logger.getLogger("AnimatedTitle").addHandler(new Handler(){
			public void publish(LogRecord record){
				warnings.add(record.getMessage());
			}
			public void flush(){
			}
			public void close(){
			}
		});
		// The rejoin setting now names a title that does not exist; after the reload, the next
		// join must log one warning, send no packet and leave the player online.
		TestServer.writeConfig(folder, TestServer.readConfig(folder).replace("motd_rejoin: example", "motd_rejoin: gone"));
		server.dispatch(server.console, "animatedtitle reload");
		int sent = packets(steve).size();
		server.join("Steve");
		assertEquals("[You have probably set a Title, witch does not exist]", warnings.toString());
		assertEquals(sent, packets(steve).size());
		assertTrue(steve.isOnline());
	}

	@Test
	void versionIsColouredForAPlayerAndPlainOnTheConsole() throws Exception {
		CraftServer server = TestServer.start(folder);
		// The player reply uses the colour prefix and §7, while the console reply has no colour
		// codes at all.
		assertEquals("§8[§aAnimatedTitle§8] §7AnimatedTitle version 1.0 by titlemaker", reply(server, "Steve", "animatedtitle"));
		assertEquals("[AnimatedTitle] AnimatedTitle version 1.0 by titlemaker", reply(server, null, "animatedtitle"));
	}

	@Test
	void sendPlaysTheTitleForTheReceiverAndRepliesToTheSender() throws Exception {
		CraftServer server = TestServer.start(folder);
		// Alex and Bob join without permissions, and Steve gets only the send node;
		// TestServer.online plays and clears each join title, so the packet counts start at zero.
		CraftPlayer alex = TestServer.online(server, "Alex");
		TestServer.online(server, "Steve").permissions.add("animatedtitle.send");
		TestServer.online(server, "Bob");

		// The lower-case name still finds Alex, so the player lookup ignores case; the player
		// reply names the receiver, while the console gets its own fixed text.
		assertEquals(PREFIX + "§7The title was been sent to Alex", reply(server, "Steve", "animatedtitle send alex example"));
		assertEquals("[AnimatedTitle] Title sent!", reply(server, null, "animatedtitle send Alex example"));
		TestServer.runAll(server);
		// Two sends give two plays, and each play reaches the last subtitle frame §eExample, hence
		// the count of 2.
		assertEquals(2, packets(alex).stream().filter(packet -> packet.endsWith("SUBTITLE §eExample")).count());

		// Error replies for too few arguments, an offline player, an unknown title and a sender
		// without the node; the console gets differently worded texts for the first three.
		assertEquals(PREFIX + "§cTo few args", reply(server, "Steve", "animatedtitle send Alex"));
		assertEquals(PREFIX + "§cThis player is not online", reply(server, "Steve", "animatedtitle send Nobody example"));
		assertEquals(PREFIX + "§cThis title does not exists", reply(server, "Steve", "animatedtitle send Alex nothing"));
		assertEquals(PREFIX + "§cYou have no permission to do this", reply(server, "Bob", "animatedtitle send Alex example"));
		assertEquals("[AnimatedTitle] To few arguments", reply(server, null, "animatedtitle send Alex"));
		assertEquals("[AnimatedTitle] This player is not online", reply(server, null, "animatedtitle send Nobody example"));
		assertEquals("[AnimatedTitle] Title not found!", reply(server, null, "animatedtitle send Alex nothing"));
	}

	@Test
	void sendallReachesEveryOnlinePlayer() throws Exception {
		CraftServer server = TestServer.start(folder);
		CraftPlayer steve = TestServer.online(server, "Steve");
		CraftPlayer alex = TestServer.online(server, "Alex");
		CraftPlayer bob = TestServer.online(server, "Bob");
		// Bob joins and then quits, so sendall must skip him although the server has seen him.
		server.quit("Bob");

		// There is no runAll after the command, so only the packet sent at once is counted:
		// exactly 1 for each online player, while the later frames stay in the scheduler.
		assertEquals("[AnimatedTitle] The title was sent to all online players", reply(server, null, "animatedtitle sendall example"));
		assertEquals(1, packets(steve).size());
		assertEquals(1, packets(alex).size());
		assertEquals(0, packets(bob).size());
		// The console and player texts for an unknown title differ in wording: 'does not exist'
		// against 'does not exists'.
		assertEquals("[AnimatedTitle] This title does not exist", reply(server, null, "animatedtitle sendall nothing"));
		assertEquals("[AnimatedTitle] To few args", reply(server, null, "animatedtitle sendall"));
		// Alex lacks animatedtitle.sendall and is refused; Steve succeeds once the node is added.
		assertEquals(PREFIX + "§cYou have no permission to do this", reply(server, "Alex", "animatedtitle sendall example"));
		steve.permissions.add("animatedtitle.sendall");
		assertEquals(PREFIX + "§7The title was sent to all online players", reply(server, "Steve", "animatedtitle sendall example"));
		assertEquals(PREFIX + "§cThis title does not exists", reply(server, "Steve", "animatedtitle sendall nothing"));
		assertEquals(PREFIX + "§cTo few args", reply(server, "Steve", "animatedtitle sendall"));
	}

	@Test
	void sendpermReachesOnlyPlayersWithTheNode() throws Exception {
		CraftServer server = TestServer.start(folder);
		CraftPlayer steve = TestServer.online(server, "Steve");
		// Steve is op without the vip node, yet he receives both sends, so an op counts as holding
		// the node here; Bob, with neither, gets nothing.
		steve.op = true;
		CraftPlayer alex = TestServer.online(server, "Alex");
		alex.permissions.add("vip");
		CraftPlayer bob = TestServer.online(server, "Bob");

		// Both sends reach Steve and Alex with one immediate packet each, hence the counts of 2.
		assertEquals("[AnimatedTitle] The title was sent to all players with the permission", reply(server, null, "animatedtitle sendperm vip example"));
		assertEquals(PREFIX + "§7The title was sent to all players with the permission", reply(server, "Steve", "animatedtitle sendperm vip example"));
		assertEquals(2, packets(steve).size());
		assertEquals(2, packets(alex).size());
		assertEquals(0, packets(bob).size());
		// Alex holds vip but not the sendperm node, so he may receive the title but not send it.
		assertEquals(PREFIX + "§cYou have no permission to do this", reply(server, "Alex", "animatedtitle sendperm vip example"));
		assertEquals("[AnimatedTitle] To few args", reply(server, null, "animatedtitle sendperm vip"));
	}

	@Test
	void reloadReadsChangedTitlesAndMessagesAndForgetsRemovedTitles() throws Exception {
		CraftServer server = TestServer.start(folder);
		TestServer.online(server, "Steve").op = true;
		TestServer.online(server, "Alex");
		// The example title is renamed and the reload message is changed on disk before the
		// reload; the reload reply already uses the new message.
		TestServer.writeConfig(folder, TestServer.readConfig(folder).replace("example:", "renamed:")
				.replace("&7Successfully reloaded the config!", "&7Reloaded"));

		assertEquals(PREFIX + "§cYou have no permission to do this", reply(server, "Alex", "animatedtitle reload"));
		assertEquals(PREFIX + "§7Reloaded", reply(server, "Steve", "animatedtitle reload"));
		// After the reload the old name is gone and the new one works, so a reload does not put
		// the default example title back as a first start does.
		assertEquals(PREFIX + "§cThis title does not exists", reply(server, "Steve", "animatedtitle send Alex example"));
		assertEquals(PREFIX + "§7The title was been sent to Alex", reply(server, "Steve", "animatedtitle send Alex renamed"));
	}

	@Test
	void anUnknownSubcommandOrTooFewArgumentsGetAReplyFromEverySender() throws Exception {
		CraftServer server = TestServer.start(folder);
		// For an unknown subcommand the player gets the prefix plus §c, and the console gets the
		// same coloured prefix without §c.
		assertEquals(PREFIX + "§cUnknown argument", reply(server, "Steve", "animatedtitle nothing"));
		assertEquals("§8[§aAnimatedTitle§8] Unknown argument", reply(server, null, "animatedtitle nothing"));

		List<String> said = new ArrayList<String>();
		// A sender that is neither a player nor the console, named @ and holding every permission;
		// it collects every message it is told.
		CommandSender commandBlock = new CommandSender(){
			public String getName(){
				return "@";
			}
			public void sendMessage(String message){
				said.add(message);
			}
			public boolean hasPermission(String name){
				return true;
			}
		};
		server.dispatch(commandBlock, "animatedtitle nothing");
		server.dispatch(commandBlock, "animatedtitle send Steve");
		// This sender gets the player wording for both replies, including 'To few args', not the
		// console wording.
		assertEquals("[" + PREFIX + "§cUnknown argument, " + PREFIX + "§cTo few args]", said.toString());
	}
}
