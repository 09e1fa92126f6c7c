package placeholders;

import static me.stst.animatedtitle.TestServer.packets;
import static me.stst.animatedtitle.TestServer.reply;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.text.SimpleDateFormat;

import me.stst.animatedtitle.TestServer;
import me.stst.voteparty.VoteParty;
import net.milkbowl.vault.Vault;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.swifteh.GAL.VoteAPI;

class PluginPlaceholdersTest {

	private static final String PREFIX = "§8[§aAnimatedTitle§8] ";

	@TempDir
	File folder;

	/** The text of the title that the frame gives the player. */
	private String shown(CraftServer server, CraftPlayer player, String frame) throws Exception {
		// Everything from Titles: to the end of the file is replaced, since (?s) lets . cross line
		// breaks; Titles must therefore be the last section, and after the reload the new title is
		// the only one.
		TestServer.writeConfig(folder, TestServer.readConfig(folder).replaceAll("(?s)Titles:\n.*", "Titles:\n" + TestServer.title("shown", frame)));
		server.dispatch(server.console, "animatedtitle reload");
		server.dispatch(server.console, "animatedtitle send " + player.getName() + " shown");
		TestServer.runAll(server);
		// Index 1 is the title packet after TIMES; a three-way split keeps the tick and the kind
		// apart from text that may contain spaces.
		String shown = packets(player).get(1).split(" ", 3)[2];
		// Cleared so that the next call again finds its title at index 1.
		packets(player).clear();
		return shown;
	}

	@Test
	void sendgroupReachesOnlyPlayersOfTheVaultGroup() throws Exception {
		CraftServer server = TestServer.start(folder, "Vault");
		Vault vault = (Vault) server.getPluginManager().getPlugin("Vault");
		vault.chat.groups.put("Steve", new String[] { "Admin", "Default" });
		vault.chat.groups.put("Alex", new String[] { "default" });
		CraftPlayer steve = TestServer.online(server, "Steve");
		CraftPlayer alex = TestServer.online(server, "Alex");
		CraftPlayer bob = TestServer.online(server, "Bob");

		// DEFAULT matches both Default and default, so group names ignore case; Bob has no group.
		// With no runAll, only the immediate packet is counted.
		assertEquals("[AnimatedTitle] The title was sent to the group", reply(server, null, "animatedtitle sendgroup DEFAULT example"));
		assertEquals(1, packets(steve).size());
		assertEquals(1, packets(alex).size());
		assertEquals(0, packets(bob).size());
		assertEquals(PREFIX + "§cYou have no permission to do this", reply(server, "Bob", "animatedtitle sendgroup admin example"));
		bob.permissions.add("animatedtitle.sendgroup");
		// admin reaches only Steve, whose count rises to 2.
		assertEquals(PREFIX + "§7The title was sent to all players in the group", reply(server, "Bob", "animatedtitle sendgroup admin example"));
		assertEquals(2, packets(steve).size());
		assertEquals(PREFIX + "§cThis title does not exists", reply(server, "Bob", "animatedtitle sendgroup admin nothing"));
		assertEquals("[AnimatedTitle] To few args", reply(server, null, "animatedtitle sendgroup admin"));
	}

	@Test
	void vaultValuesComeFromTheEconomyAndChatWithTheirColourCodes() throws Exception {
		CraftServer server = TestServer.start(folder, "Vault");
		Vault vault = (Vault) server.getPluginManager().getPlugin("Vault");
		// {money} gives 12.5 and {money_rounded} 13; the prefix and suffix come from the player
		// and from Admin, the first group in the player's list, with & codes turned into §.
		vault.balances.put("Steve", 12.5);
		vault.chat.groups.put("Steve", new String[] { "Admin", "Default" });
		vault.chat.playerPrefixes.put("Steve", "&e<");
		vault.chat.playerSuffixes.put("Steve", ">");
		vault.chat.groupPrefixes.put("Admin", "&c[Admin]");
		vault.chat.groupSuffixes.put("Admin", "!");
		CraftPlayer steve = TestServer.online(server, "Steve");
		assertEquals("12.5 13 §e< > §c[Admin] ! Admin", shown(server, steve, "{money} {money_rounded} {userprefix} {usersuffix} {prefix} {suffix} {group}"));
	}

	@Test
	void townyValuesComeFromThePlayersTownAndTheTownItStandsIn() throws Exception {
		// Towny data goes into the static data source before the start; the home block is chunk 2,
		// -3.
		Town rome = new Town("Rome");
		Resident steve = new Resident("Steve");
		steve.town = rome;
		rome.residents.add(steve);
		rome.residents.add(new Resident("Gaius"));
		rome.mayor = steve;
		rome.homeBlock = new TownBlock(2, -3);
		rome.homeBlock.town = rome;
		rome.townBlocks.add(rome.homeBlock);
		rome.isOpen = true;
		rome.plotTax = 1.5;
		rome.holdingBalance = 300;
		TownyUniverse.getDataSource().towns.add(rome);
		TownyUniverse.getDataSource().residents.put("Steve", steve);

		CraftServer server = TestServer.start(folder, "Towny");
		CraftPlayer player = TestServer.online(server, "Steve");
		String frame = "{towny_town_name} {towny_town_home_xpos},{towny_town_home_zpos} {towny_town_isopen} {towny_town_plot_tax}"
				+ " {towny_town_residents} {towny_town_residents_names} {towny_town_mayor} {towny_town_balance} {towny_town_townblocks}"
				+ " {towny_currenttown_name} {towny_currenttown_ispublic}";
		// At his start location Steve stands in no town chunk, so the two currenttown placeholders
		// stay as written.
		assertEquals("Rome 2,-3 true 1.5 2 Steve, Gaius Steve 300.0 1 {towny_currenttown_name} {towny_currenttown_ispublic}", shown(server, player, frame));
		// Block 40, -33 lies in chunk floor(40/16) = 2 and floor(-33/16) = -3, the home block, so
		// the current town is Rome, which is not public.
		player.location = new Location(player.getWorld(), 40.5, 64, -33);
		assertEquals("Rome 2,-3 true 1.5 2 Steve, Gaius Steve 300.0 1 Rome false", shown(server, player, frame));
		// Alex is no registered resident and stands in no town chunk, so both placeholders stay.
		CraftPlayer alex = TestServer.online(server, "Alex");
		assertEquals("{towny_town_name} {towny_currenttown_name}", shown(server, alex, "{towny_town_name} {towny_currenttown_name}"));
	}

	@Test
	void galistenerValuesComeFromItsVoteApi() throws Exception {
		CraftServer server = TestServer.start(folder, "GAListener");
		CraftPlayer steve = TestServer.online(server, "Steve");
		VoteAPI.voteTotals.put("Steve", 7);
		VoteAPI.lastVoteTimes.put("Steve", 1500000000000L);
		// lastvote gives the raw milliseconds, and the formatted value uses the default
		// date_format in the JVM's time zone.
		assertEquals("7 1500000000000 " + new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(1500000000000L),
				shown(server, steve, "{galistener_votetotal} {galistener_lastvote} {galistener_lastvote_formatted}"));
	}

	@Test
	void votepartyValuesComeFromItsFields() throws Exception {
		CraftServer server = TestServer.start(folder, "VoteParty");
		CraftPlayer steve = TestServer.online(server, "Steve");
		VoteParty.countdown = 30;
		VoteParty.go = 1;
		VoteParty.ecmd = 2;
		VoteParty.nl = 3;
		VoteParty.maxgo = 4;
		VoteParty.votes_until_party = 7;
		VoteParty.current_votes = 23;
		VoteParty.votes_needed = 10;
		// relative_votes has no field of its own here; the expected 3 equals 23 modulo 10.
		assertEquals("30 1 2 3 4 7 23 10 3", shown(server, steve, "{voteparty_free_countdown} {voteparty_free_go} {voteparty_free_executed_cmds}"
				+ " {voteparty_free_no_luck} {voteparty_free_max_go} {voteparty_free_votes_until_party} {voteparty_free_current_votes}"
				+ " {voteparty_free_votes_needed} {voteparty_free_relative_votes}"));
	}
}
