// Stand-in for the GAListener plugin: a vote total and a last vote time per player name.
package com.swifteh.GAL;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class VoteAPI {

	public static final Map<String, Integer> voteTotals = new HashMap<String, Integer>();
	public static final Map<String, Long> lastVoteTimes = new HashMap<String, Long>();

	public static int getVoteTotal(Player player) {
		return voteTotals.getOrDefault(player.getName(), 0);
	}

	public static long getLastVoteTime(Player player) {
		return lastVoteTimes.getOrDefault(player.getName(), 0L);
	}
}
