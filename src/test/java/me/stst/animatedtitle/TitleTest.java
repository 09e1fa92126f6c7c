/*
 * Checks what a played title sends, packet by packet. Each test writes a title into config.yml,
 * starts the server, sends the title from the console to a joined player, runs every scheduled
 * task and reads the logged packets. The first packet of a play is TIMES, so the first title text
 * sits at index 1.
 */
package me.stst.animatedtitle;

import static me.stst.animatedtitle.TestServer.packets;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Calendar;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TitleTest {

	@TempDir
	File folder;

	@Test
	void theExampleTitleStepsEveryGcdOfItsIntervalsFromFadein() throws Exception {
		// Only the subtitle frames are given; the title frames, the intervals 10 and 5 and the
		// fade times come from the defaults, as the expected packets show.
		TestServer.writeConfig(folder, "Titles:\n  example:\n    subtitle:\n      text: ['&8{player}', '&9Example', '&aExample', "
				+ "'&bExample', '&cExample', '&dExample', '&eExample']\n");
		CraftServer server = TestServer.start(folder);
		CraftPlayer steve = TestServer.online(server, "Steve");
		// Ticks are measured from here, so the expected text does not depend on when the join
		// title ended.
		long start = server.getScheduler().getTick();
		server.dispatch(server.console, "animatedtitle send Steve example");
		TestServer.runAll(server);

		StringBuilder sent = new StringBuilder();
		for(String packet : packets(steve)){
			// Split once on the first space, giving the tick and the rest of the packet.
			String[] tickAndRest = packet.split(" ", 2);
			sent.append(Long.parseLong(tickAndRest[0]) - start).append(' ').append(tickAndRest[1]).append('\n');
		}
		// After the first frames the title is refreshed with no fades and a stay of 15; on the
		// last title frame the stay is 10 and the fadeout 10.
		String timesStep = "TIMES 0 15 0\n", timesLast = "TIMES 0 10 10\n";
		// Trace: TIMES 10 15 0 at tick 0, the first frames at tick 1 with {player} resolved, then
		// a step every 5 ticks (the gcd of 10 and 5) from tick 15. The subtitle moves on each step
		// and stops after its 7th frame at 40. The title moves every second step, so each of its 7
		// frames is sent twice and §7 closes the play at 75.
		assertEquals("0 TIMES 10 15 0\n1 TITLE §1Example\n1 SUBTITLE §8Steve\n"
				+ "15 TITLE §1Example\n15 SUBTITLE §9Example\n15 " + timesStep
				+ "20 TITLE §2Example\n20 SUBTITLE §aExample\n20 " + timesStep
				+ "25 TITLE §2Example\n25 SUBTITLE §bExample\n25 " + timesStep
				+ "30 TITLE §3Example\n30 SUBTITLE §cExample\n30 " + timesStep
				+ "35 TITLE §3Example\n35 SUBTITLE §dExample\n35 " + timesStep
				+ "40 TITLE §4Example\n40 SUBTITLE §eExample\n40 " + timesStep
				+ "45 TITLE §4Example\n45 " + timesStep + "50 TITLE §5Example\n50 " + timesStep
				+ "55 TITLE §5Example\n55 " + timesStep + "60 TITLE §6Example\n60 " + timesStep
				+ "65 TITLE §6Example\n65 " + timesStep + "70 TITLE §7Example\n70 " + timesLast
				+ "75 TITLE §7Example\n75 " + timesLast, sent.toString());
	}

	@Test
	void colourCodesAreTranslatedAndQuotesAndBackslashesArriveAsWritten() throws Exception {
		// In YAML single quotes, two quotes give one and backslashes are literal, so the frame is
		// &cIt's a, then two backslashes, then &zsign.
		TestServer.writeConfig(folder, "Titles:\n" + TestServer.title("quote", "&cIt''s a \\\\ &zsign"));
		CraftServer server = TestServer.start(folder);
		CraftPlayer steve = TestServer.online(server, "Steve");
		server.dispatch(server.console, "animatedtitle send Steve quote");
		TestServer.runAll(server);
		// &c becomes §c, while &z, which is not a colour code, and the backslashes stay as
		// written.
		assertEquals("TITLE §cIt's a \\\\ &zsign", packets(steve).get(1).split(" ", 2)[1]);
	}

	@Test
	void placeholdersAreResolvedForTheReceiverAndUnknownOnesStay() throws Exception {
		// date_format yyyy makes {time} the current year; the frame mixes the receiver's
		// placeholders with unknown ones.
		TestServer.writeConfig(folder, "Settings:\n  date_format: yyyy\nTitles:\n" + TestServer.title("info",
				"{player} {time} {onlineplayers}/{maxplayers} {level} {xp_lvl} {world} {health} {ping} {itemslotsused} {nothing}"
				+ " {bed_x}{isop} {lastdamage_entitytype} {lastdamage_opponent_name} {playeruuid}"));
		CraftServer server = TestServer.start(folder);
		// Alex is online too, so {onlineplayers} is 2 against a maximum of 20.
		TestServer.online(server, "Alex");
		CraftPlayer steve = TestServer.online(server, "Steve");
		steve.level = 16;
		steve.health = 7.5;
		steve.getHandle().ping = 35;
		// Slot 3 holds stone and slot 4 holds air, so {itemslotsused} is 1: air does not count.
		steve.contents[3] = new ItemStack(Material.STONE);
		steve.contents[4] = new ItemStack(Material.AIR);
		// A proxy Entity as the last damager: getType answers ZOMBIE and every other call answers
		// Zombie, which becomes the opponent name.
		steve.lastDamageCause = new EntityDamageByEntityEvent((Entity) Proxy.newProxyInstance(Entity.class.getClassLoader(),
				new Class<?>[] { Entity.class }, (zombie, method, args) -> method.getName().equals("getType") ? EntityType.ZOMBIE : "Zombie"));
		server.dispatch(server.console, "animatedtitle send Steve info");
		TestServer.runAll(server);
		// {nothing} and {bed_x} come through as written, and {isop} gives false for a player who
		// is not op.
		assertEquals("TITLE Steve " + Calendar.getInstance().get(Calendar.YEAR) + " 2/20 16 42 world 7.5 35 1 {nothing} {bed_x}false ZOMBIE Zombie "
				+ steve.getUniqueId(), packets(steve).get(1).split(" ", 2)[1]);
	}
}
