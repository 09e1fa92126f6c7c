/*
 * Holds placeholders by name and replaces {name} tokens in text with per-player values. The
 * constructor registers the player and Bukkit collections, plus the Vault, GAListener, Towny and
 * VoteParty ones only if those plugins are enabled at that moment. Other code adds more through
 * addPlaceholder. replaceString scans for tokens, asks requestReplacement for each value, and
 * leaves unresolved tokens unchanged.
 */
package placeholders;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderReplacer {
	
	/**
	 * Lookups use the lowercased name, so added names are kept and checked lowercased.
	 */
	private HashMap<String, PlaceholderIn> replacer = new HashMap<String, PlaceholderIn>();
	
	public PlaceholderReplacer(){
		PPlayer playerpl = new PPlayer();
		putReplacer(playerpl.getReplacer());
		
		PBukkit bukkitpl = new PBukkit();
		putReplacer(bukkitpl.getReplacer());
		
		if(Bukkit.getPluginManager().isPluginEnabled("Vault")){
			PVault vaultpl = new PVault();
			putReplacer(vaultpl.getReplacer());
		}
		
		if(Bukkit.getPluginManager().isPluginEnabled("GAListener")){
			PGAListener galistenerpl = new PGAListener();
			putReplacer(galistenerpl.getReplacer());
		}
		
		if(Bukkit.getPluginManager().isPluginEnabled("Towny")){
			PTowny townypl = new PTowny();
			putReplacer(townypl.getReplacer());
		}
		
		if(Bukkit.getPluginManager().isPluginEnabled("VoteParty")){
			PVotePartyf votepartyf = new PVotePartyf();
			putReplacer(votepartyf.getReplacer());
		}
	}
	
	public String requestReplacement(String placeholder, Player p) {
		try {
			placeholder = replacer.get(placeholder.toLowerCase()).getReplacement(p).toString();
		}catch(NullPointerException e) {
			// unknown placeholder or null value: returning null tells the caller to keep the original braces
			return null;
		}
		return placeholder;       
	}
	
	@Deprecated
	public HashMap<String, List<String>> getAllPlaceholders(){
		
		HashMap<String, List<String>> ret = new HashMap<String, List<String>>();
		
		return ret;
	}
	
	private void putReplacer(List<PlaceholderIn> relist){
		for(PlaceholderIn re : relist){
			// put overwrites, so when two collections share a name, the one registered later wins.
			replacer.put(re.getPlaceholder(), re);
		}
	}
	
	protected boolean addPlaceholder(PlaceholderIn pl){
		// An existing name is kept and false returned; nothing is replaced.
		if(replacer.containsKey(pl.getPlaceholder().toLowerCase())) return false;
		replacer.put(pl.getPlaceholder().toLowerCase(), pl);
		return true;
	}
	
	protected boolean addPlaceholderCollection(PlaceholderColletion pl){
		Boolean ret = true;
		for(PlaceholderIn plin : pl.getReplacer()){
			// Stops at the first clash; placeholders added before it stay registered.
			ret = addPlaceholder(plin);
			if(!ret)return ret;
		}
		return ret;
	}
	
	public String replaceString(String text, Player p) {
		// The lazy match takes the shortest token, so {a}{b} gives two tokens; {} has no character
		// inside and stays literal.
		Pattern pattern = Pattern.compile("\\{(.+?)\\}");
		Matcher matcher = pattern.matcher(text);
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while (matcher.find()) {
			String replacement = requestReplacement(matcher.group(1), p);
			// Copies the plain text between the previous token's end and this one, so "Votes:
			// {voteparty_free_current_votes}!" with a value of 27 becomes "Votes: 27!".
			builder.append(text.substring(i, matcher.start()));
			if (replacement == null) {
				builder.append(matcher.group(0));
			} else {
				builder.append(replacement);
			}
			i = matcher.end();
		}
		builder.append(text.substring(i, text.length()));
		return builder.toString();
	}
}
