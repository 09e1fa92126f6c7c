/*
 * Exposes vote data from VoteAPI as per-player placeholders under the "GAListener" category. The
 * constructor registers replacers that each query VoteAPI with the player passed in, so their
 * values depend on that argument. Names are read back from the replacer list in registration
 * order. A deprecated string lookup builds the same values as text.
 */
package placeholders;

import com.swifteh.GAL.VoteAPI;

import java.util.ArrayList;
import java.util.List;

import me.stst.animatedtitle.Main;

import org.bukkit.entity.Player;

public class PGAListener implements PlaceholderColletion {
	
	private List<String> placeholders = new ArrayList<>();
	private List<PlaceholderIn> replacer = new ArrayList<>();
	
	public PGAListener() {
		PlaceholderIn galistener_votetotal = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return VoteAPI.getVoteTotal(player);
			}
			
			@Override
			public String getPlaceholder() {
				return "galistener_votetotal";
			}
		};
		replacer.add(galistener_votetotal);

		PlaceholderIn galistener_lastvote_formatted = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Passes the last vote time through the shared Main.dateformat;
				// galistener_lastvote below returns the same value unformatted.
				return Main.dateformat.format(VoteAPI.getLastVoteTime(player));
			}
			
			@Override
			public String getPlaceholder() {
				return "galistener_lastvote_formatted";
			}
		};
		replacer.add(galistener_lastvote_formatted);

		PlaceholderIn galistener_lastvote = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Returned as a boxed number; the legacy lookup turns it into text with
				// Long.toString.
				return VoteAPI.getLastVoteTime(player);
			}
			
			@Override
			public String getPlaceholder() {
				return "galistener_lastvote";
			}
		};
		replacer.add(galistener_lastvote);
	}
	
	@Override
	public String getCategory() {
		return "GAListener";
	}

	@Override
	public List<String> getPlaceholders() {
		List<String> pl = new ArrayList<>();
		for(PlaceholderIn re : replacer)
			pl.add(re.getPlaceholder());
		return pl;
	}

	@Override
	public List<PlaceholderIn> getReplacer() {
		return replacer;
	}

	/**
	 * Legacy lookup by placeholder name; unknown names are returned unchanged.
	 */
	@Deprecated
	public String getReplacement(String placeholder, Player player) {
		String ret;
		// Lowercases the name before matching, so "GAListener_VoteTotal" resolves. Unknown names
		// and any null result come back as the text passed in.
		switch(placeholder.toLowerCase()) {
		case "galistener_votetotal":
			ret = Integer.toString(VoteAPI.getVoteTotal(player));
			break;
		case "galistener_lastvote_formatted":
			ret = Main.dateformat.format(VoteAPI.getLastVoteTime(player));
			break;
		case "galistener_lastvote":
			ret = Long.toString(VoteAPI.getLastVoteTime(player));
			break;
		default:
			ret = placeholder;
		}
		if(ret == null)
			ret = placeholder;
		return ret;
	}
	
}
