/*
 * Tests the public API and placeholder registration against one server started once for the class.
 * The config sets a title_sent message built from placeholders and a one-frame title that uses
 * both {ServerName} and {servername}, so a single send shows which added placeholders took effect
 * in messages and titles. Placeholders added in one test stay registered for the others.
 */
package placeholders;

import static me.stst.animatedtitle.TestServer.packets;
import static me.stst.animatedtitle.TestServer.reply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.stst.animatedtitle.AnimatedTitleAPI;
import me.stst.animatedtitle.TestServer;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.swifteh.GAL.VoteAPI;

/** One server for the class: PlaceholderAPI keeps the replacer of the first enable in its JVM. */
class ApiTest {

	@TempDir
	static File folder;
	static CraftServer server;

	@BeforeAll
	static void start() throws Exception {
		TestServer.writeConfig(folder, "Messages:\n  title_sent: '{servername} {a} {b} {player}'\nTitles:\n"
				+ TestServer.title("named", "{ServerName} on {servername}"));
		server = TestServer.start(folder);
	}

	/**
	 * Builds a placeholder that gives the same value for every player.
	 */
	private static PlaceholderIn placeholder(final String name, final Object value){
		return new PlaceholderIn(){
			public Object getReplacement(Player player){
				return value;
			}
			public String getPlaceholder(){
				return name;
			}
		};
	}

	@Test
	void sendTitlePlaysAConfiguredTitleAndRefusesAnUnknownOne() {
		CraftPlayer steve = TestServer.online(server, "Steve");
		// Returns true only for a configured title name; the unknown name gives false.
		assertTrue(AnimatedTitleAPI.sendTitle("example", steve));
		assertFalse(AnimatedTitleAPI.sendTitle("nothing", steve));
		TestServer.runAll(server);
		// A packet carries §7Example, the last title frame, so the play ran to its end.
		assertTrue(packets(steve).stream().anyMatch(packet -> packet.endsWith("TITLE §7Example")));
	}

	@Test
	void addedPlaceholdersResolveInTitlesAndMessagesAndNeverReplaceOnesTaken() {
		CraftPlayer alex = TestServer.online(server, "Alex");
		// Names are matched ignoring case: servername is refused once ServerName has been added.
		assertTrue(PlaceholderAPI.addPlaceholder(placeholder("ServerName", "Lobby")));
		assertFalse(PlaceholderAPI.addPlaceholder(placeholder("servername", "Other")));
		// Player clashes with the built-in {player}, so the collection is refused; a, which comes
		// before the clash, is kept and b, after it, is not, as the reply shows.
		final List<PlaceholderIn> collection = Arrays.asList(placeholder("a", "one"), placeholder("Player", "Clash"), placeholder("b", "B"));
		assertFalse(PlaceholderAPI.addPlaceholderCollection(new PlaceholderColletion(){
			public String getCategory(){
				return "Test";
			}
			public List<PlaceholderIn> getReplacer(){
				return collection;
			}
			public List<String> getPlaceholders(){
				return new ArrayList<String>();
			}
		}));

		alex.op = true;
		// {servername} gives Lobby despite the different case, and {player} still gives the
		// receiver, not Clash.
		assertEquals("§8[§aAnimatedTitle§8] Lobby one {b} Alex", reply(server, "Alex", "animatedtitle send Alex named"));
		TestServer.runAll(server);
		// Both spellings in the title resolve to the added value.
		assertEquals("TITLE Lobby on Lobby", packets(alex).get(1).split(" ", 2)[1]);
	}

	@Test
	@SuppressWarnings("deprecation")
	void legacyLookupsGiveTheValueAsTextOrTheNameUnchanged() {
		CraftPlayer gaius = TestServer.online(server, "Gaius");
		gaius.level = 5;
		// No Towny resident named Gaius is registered yet, so the lookup gives the name back.
		assertEquals("towny_town_name", new PTowny().getReplacement("towny_town_name", gaius));
		// The VoteAPI totals and the Towny data source are static, so these entries stay for the
		// rest of the JVM.
		VoteAPI.voteTotals.put("Gaius", 4);
		Town rome = new Town("Rome");
		Resident resident = new Resident("Gaius");
		resident.town = rome;
		rome.residents.add(resident);
		TownyUniverse.getDataSource().residents.put("Gaius", resident);

		// Values come back as text: level 5 as 5.0 and a resident count of 1 as 1.0.
		assertEquals("20", new PBukkit().getReplacement("MaxPlayers", gaius));
		assertEquals("5.0", new PPlayer().getReplacement("level", gaius));
		assertEquals("4", new PGAListener().getReplacement("galistener_votetotal", gaius));
		assertEquals("Rome", new PTowny().getReplacement("towny_town_name", gaius));
		assertEquals("1.0", new PTowny().getReplacement("towny_town_residents", gaius));
		// Names that a group does not know come back unchanged.
		assertEquals("Nothing", new PBukkit().getReplacement("Nothing", gaius));
		assertEquals("Nothing", new PPlayer().getReplacement("Nothing", gaius));
		assertEquals("Nothing", new PGAListener().getReplacement("Nothing", gaius));
		// Rome has no home block, so its home position cannot be read and the name comes back.
		assertEquals("towny_town_home_xpos", new PTowny().getReplacement("towny_town_home_xpos", gaius));
	}
}
