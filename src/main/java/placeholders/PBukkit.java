/*
 * Supplies server-wide values for text placeholders under the category "Bukkit". The constructor
 * fills one list of PlaceholderIn objects. Each object pairs a lowercase name with a
 * getReplacement call that reads live server state when it is invoked, and the player argument is
 * ignored throughout. getPlaceholders and getReplacer both read that list, so names and replacers
 * keep the same order. The deprecated string lookup repeats the same values by hand, converted to
 * text.
 */
package placeholders;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.stst.animatedtitle.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PBukkit implements PlaceholderColletion {
	
	/**
	 * Filled once by the constructor; its insertion order sets the order that getPlaceholders
	 * reports.
	 */
	private List<PlaceholderIn> replacer = new ArrayList<>();
	
	public PBukkit() {
		PlaceholderIn maxplayers = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getMaxPlayers();
			}
			
			@Override
			public String getPlaceholder() {
				return "maxplayers";
			}
		};
		replacer.add(maxplayers);
		
		PlaceholderIn bukkitversion = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getVersion();
			}
			
			@Override
			public String getPlaceholder() {
				return "bukkitversion";
			}
		};
		replacer.add(bukkitversion);
		
		PlaceholderIn worldscount = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getWorlds().size();
			}
			
			@Override
			public String getPlaceholder() {
				return "worldscount";
			}
		};
		replacer.add(worldscount);
		
		PlaceholderIn servermotd = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getMotd();
			}
			
			@Override
			public String getPlaceholder() {
				return "servermotd";
			}
		};
		replacer.add(servermotd);
		
		PlaceholderIn pluginscount = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getPluginManager().getPlugins().length;
			}
			
			@Override
			public String getPlaceholder() {
				return "pluginscount";
			}
		};
		replacer.add(pluginscount);
		
		PlaceholderIn time = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Formats the current time with the shared Main.dateformat on every call, so the
				// value changes between renders.
				return Main.dateformat.format(new Date());
			}
			
			@Override
			public String getPlaceholder() {
				return "time";
			}
		};
		replacer.add(time);
		
		PlaceholderIn onlineplayers = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getOnlinePlayers().size();
			}
			
			@Override
			public String getPlaceholder() {
				return "onlineplayers";
			}
		};
		replacer.add(onlineplayers);
	}
	
	@Override
	public String getCategory() {
		return "Bukkit";
	}

	@Override
	public List<String> getPlaceholders() {
		// Builds a fresh list on each call from the replacers' names, e.g. [maxplayers,
		// bukkitversion, ...]; editing it does not touch the replacers.
		List<String> pl = new ArrayList<>();
		for(PlaceholderIn re : replacer)
			pl.add(re.getPlaceholder());
		return pl;
	}

	@Override
	public List<PlaceholderIn> getReplacer() {
		// Returns the field itself, so a caller that adds or removes entries changes what this
		// collection resolves.
		return replacer;
	}

	/**
	 * Legacy lookup by placeholder name; unknown names are returned unchanged.
	 */
	@Deprecated
	public String getReplacement(String placeholder, Player player) {
		String ret;
		// Matching ignores case: "MaxPlayers" hits the maxplayers case, but an unknown "Foo" comes
		// back as "Foo" in its original case. A null name throws from toLowerCase.
		switch(placeholder.toLowerCase()) {
		case "maxplayers": 
			// Numeric results become decimal text, e.g. a limit of 20 gives "20".
			ret = Integer.toString(Bukkit.getMaxPlayers());
			break;
		case "bukkitversion":
			ret = Bukkit.getVersion();
			break;
		case "worldscount":
			ret = Integer.toString(Bukkit.getWorlds().size());
			break;
		case "servermotd":
			ret = Bukkit.getMotd();
			break;
		case "pluginscount":
			ret = Integer.toString(Bukkit.getPluginManager().getPlugins().length);
			break;
		case "time":
			ret = Main.dateformat.format(new Date());
			break;
		case "onlineplayers":
			ret = Integer.toString(Bukkit.getOnlinePlayers().size());
			break;
		default: 
			ret = placeholder;
		}
		return ret;
	}
	
}
