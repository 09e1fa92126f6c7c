/*
 * Exposes nine VoteParty plugin values as placeholders under the category "VoteParty free". The
 * constructor builds one anonymous PlaceholderIn per name and appends it to the replacer list, and
 * that order is the order getPlaceholders reports. Each getReplacement ignores the player and
 * reads a static field of VoteParty at call time, so text shows the value at replacement time, not
 * at construction. PlaceholderReplacer registers this list only when the VoteParty plugin is
 * enabled, and PlaceholderLister prints its names.
 */
package placeholders;

import java.util.ArrayList;
import java.util.List;

import me.stst.voteparty.VoteParty;

import org.bukkit.entity.Player;

public class PVotePartyf implements PlaceholderColletion {
	
	/**
	 * Filled only by the constructor; getReplacer hands out this same list object rather than a
	 * copy.
	 */
	private List<PlaceholderIn> replacer = new ArrayList<>();
	
	public PVotePartyf() {
		/**
		 * voteparty_free_countdown
		 * voteparty_free_go
		 * voteparty_free_executed_cmds
		 * voteparty_free_no_luck
		 * voteparty_free_max_go
		 * voteparty_free_votes_until_party
		 * voteparty_free_current_votes
		 * voteparty_free_votes_needed
		 * voteparty_free_relative_votes
		 */
		//VoteParty.countdown
		PlaceholderIn voteparty_free_countdown = new PlaceholderIn() {
			// The player argument is unused; requestReplacement turns the returned object into
			// text with toString, and a null field there leaves the placeholder as written.
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					countdown;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_countdown";
			}
		};
		// Order of adding decides the order of names from getPlaceholders and of registration in
		// PlaceholderReplacer.
		replacer.add(voteparty_free_countdown);
		
		//VoteParty.go
		PlaceholderIn voteparty_free_go = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					go;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_go";
			}
		};
		replacer.add(voteparty_free_go);
		
		//VoteParty.ecmd
		PlaceholderIn voteparty_free_executed_cmds = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					ecmd;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_executed_cmds";
			}
		};
		replacer.add(voteparty_free_executed_cmds);
		
		//VoteParty.nl
		PlaceholderIn voteparty_free_no_luck = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					nl;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_no_luck";
			}
		};
		replacer.add(voteparty_free_no_luck);
		
		//VoteParty.maxgo
		PlaceholderIn voteparty_free_max_go = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					maxgo;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_max_go";
			}
		};
		replacer.add(voteparty_free_max_go);
		
		//VoteParty.votes_until_party
		PlaceholderIn voteparty_free_votes_until_party = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					votes_until_party;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_votes_until_party";
			}
		};
		replacer.add(voteparty_free_votes_until_party);
		
		//VoteParty.current_votes
		PlaceholderIn voteparty_free_current_votes = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					current_votes;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_current_votes";
			}
		};
		replacer.add(voteparty_free_current_votes);
		
		//VoteParty.votes_needed
		PlaceholderIn voteparty_free_votes_needed = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteParty.					votes_needed;
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_votes_needed";
			}
		};
		replacer.add(voteparty_free_votes_needed);
		
		//VoteParty.current_votes.intValue()%VoteParty.votes_needed.intValue()
		PlaceholderIn voteparty_free_relative_votes = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Gives the votes gathered toward the next party: 27 current votes with 10 needed
				// yields 27 % 10 = 7. A votes_needed of zero throws ArithmeticException, which
				// requestReplacement's NullPointerException handler does not catch.
				return VoteParty.					current_votes.intValue()%VoteParty.					votes_needed.intValue();
			}
			@Override
			public String getPlaceholder() {
				return "voteparty_free_relative_votes";
			}
		};
		replacer.add(voteparty_free_relative_votes);
	}

	@Override
	public String getCategory() {
		// Matches the header PlaceholderLister prints for this collection.
		return "VoteParty free";
	}

	@Override
	public List<PlaceholderIn> getReplacer() {
		return replacer;
	}

	@Override
	public List<String> getPlaceholders() {
		// Builds a new list of names on each call, in the order the constructor added them.
		List<String> ret = new ArrayList<>();
		for(PlaceholderIn s : replacer) {
			ret.add(s.getPlaceholder());
		}
		return ret;
	}

}
