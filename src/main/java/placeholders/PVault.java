/*
 * Exposes Vault economy and chat data as named placeholders: the services are fetched from
 * Bukkit's services manager into the econ and chat fields, and the anonymous PlaceholderIn objects
 * read those fields each time a replacement is requested. Both constructors add the same seven
 * keys in the same order. The boolean constructor looks the services up only when setup is true,
 * while the no-argument one always does. A field stays null when its service is not registered or
 * lookup was skipped, so the replacements require the matching service to be present before they
 * run.
 */
package placeholders;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class PVault implements PlaceholderColletion {

	/**
	 * Insertion order here is the order of getPlaceholders; getReplacer hands out this same list.
	 */
	private List<PlaceholderIn> replacer = new ArrayList<PlaceholderIn>();
    //Vault
    private Economy econ;
    /**
     * Read by the chat-based placeholders and by getChat; stays null until a Chat provider is
     * found.
     */
    private Chat chat;

	/**
	 * With setup false no service is looked up and econ and chat stay null, but the placeholder
	 * list is still built in full, so getPlaceholders works while the replacements still need the
	 * services.
	 */
	public PVault(boolean setup) {
		if(setup){
			RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
			// A missing registration leaves the field null rather than throwing; the check only
			// guards the getProvider call.
			if (economyProvider != null) {
				econ = economyProvider.getProvider();
			}

			RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
			if (chatProvider != null) {
				chat = chatProvider.getProvider();
			}
		}
		PlaceholderIn money = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				// The field is read at call time through the enclosing instance, so whatever
				// provider econ holds when the placeholder is used is the one that answers.
				return econ.getBalance(player);
			}

			@Override
			public String getPlaceholder() {
				return "money";
			}
		};
		replacer.add(money);
		PlaceholderIn money_rounded = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				// Math.round on a double returns a long rounded half up: 12.5 gives 13, 12.49
				// gives 12, and -12.5 gives -12.
				return Math.round(econ.getBalance(player));
			}

			@Override
			public String getPlaceholder() {
				return "money_rounded";
			}
		};
		replacer.add(money_rounded);
		PlaceholderIn usersuffix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				// Player-level suffix, distinct from the suffix key, which reads the suffix of the
				// player's primary group.
				return chat.getPlayerSuffix(player);
			}

			@Override
			public String getPlaceholder() {
				return "usersuffix";
			}
		};
		replacer.add(usersuffix);
		PlaceholderIn userprefix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getPlayerPrefix(player);
			}

			@Override
			public String getPlaceholder() {
				return "userprefix";
			}
		};
		replacer.add(userprefix);
		PlaceholderIn prefix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				// First finds the player's primary group in their current world by world name,
				// then reads that group's prefix for the same world, so the result depends on the
				// world the player is in.
				return chat.getGroupPrefix(player.getWorld(), chat.getPrimaryGroup(player.getWorld().getName(), player));
			}

			@Override
			public String getPlaceholder() {
				return "prefix";
			}
		};
		replacer.add(prefix);
		PlaceholderIn suffix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getGroupSuffix(player.getWorld(), chat.getPrimaryGroup(player.getWorld().getName(), player));
			}

			@Override
			public String getPlaceholder() {
				return "suffix";
			}
		};
		replacer.add(suffix);
		PlaceholderIn group = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getPrimaryGroup(player);
			}

			@Override
			public String getPlaceholder() {
				return "group";
			}
		};
		replacer.add(group);
	}

	/**
	 * Behaves like PVault(true): always looks up both services, then builds the same list of seven
	 * placeholders; a change to one constructor's placeholders must be repeated in the other to
	 * keep them alike.
	 */
	public PVault() {
        RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            econ = economyProvider.getProvider();
        }
        
        RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }
        
        PlaceholderIn money = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return econ.getBalance(player);
			}

			@Override
			public String getPlaceholder() {
				return "money";
			}
			};
		replacer.add(money);
		PlaceholderIn money_rounded = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return Math.round(econ.getBalance(player));
			}

			@Override
			public String getPlaceholder() {
				return "money_rounded";
			}
		};
		replacer.add(money_rounded);
		PlaceholderIn usersuffix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getPlayerSuffix(player);
			}

			@Override
			public String getPlaceholder() {
				return "usersuffix";
			}
		};
		replacer.add(usersuffix);
		PlaceholderIn userprefix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getPlayerPrefix(player);
			}

			@Override
			public String getPlaceholder() {
				return "userprefix";
			}
		};
		replacer.add(userprefix);
		PlaceholderIn prefix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getGroupPrefix(player.getWorld(), chat.getPrimaryGroup(player.getWorld().getName(), player));
			}

			@Override
			public String getPlaceholder() {
				return "prefix";
			}
		};
		replacer.add(prefix);
		PlaceholderIn suffix = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getGroupSuffix(player.getWorld(), chat.getPrimaryGroup(player.getWorld().getName(), player));
			}

			@Override
			public String getPlaceholder() {
				return "suffix";
			}
		};
		replacer.add(suffix);
		PlaceholderIn group = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				return chat.getPrimaryGroup(player);
			}

			@Override
			public String getPlaceholder() {
				return "group";
			}
		};
		replacer.add(group);
        
	}

	/**
	 * Returns a fresh list of keys on each call, in the order of replacer.
	 */
	@Override
	public List<String> getPlaceholders() {
		List<String> pl = new ArrayList<>();
		for (PlaceholderIn re : replacer) {
			pl.add(re.getPlaceholder());
		}
		return pl;
	}

	@Override
	public String getCategory() {
		return "Vault";
	}
    
    /**
     * Returns the chat field as is, which is null when no Chat provider was found or lookup was
     * skipped.
     */
    public Chat getChat(){
    	return chat;
    }
	@Override
	public List<PlaceholderIn> getReplacer() {
		return replacer;
	}
}
