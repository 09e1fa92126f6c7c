/*
 * Resolves per-player values such as experience, bed location, damage source, inventory use,
 * timestamps and ping for placeholders in the "Player" category. The constructor registers
 * anonymous PlaceholderIn replacers into one list. Each replacer reads the player passed to
 * getReplacement at call time and returns the raw value (number, boolean or string) for a caller
 * to render. getPlaceholders and getReplacer read that list, so names follow registration order.
 * The deprecated getReplacement(String, Player) repeats the same lookups as a switch, converting
 * each value to text and falling back to the given name when no value is found.
 */
package placeholders;

import java.util.ArrayList;
import java.util.List;

import me.stst.animatedtitle.Main;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class PPlayer implements PlaceholderColletion {

	/**
	 * Built once by the constructor; getPlaceholders and getReplacer both read it.
	 */
	private List<PlaceholderIn> replacer = new ArrayList<>();

	public PPlayer() {
		PlaceholderIn xp = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Returns the float from getExp, while xp_lvl and level below return ints from
				// other getters.
				return player.getExp();
			}

			@Override
			public String getPlaceholder() {
				return "xp";
			}
		};
		replacer.add(xp);

		PlaceholderIn xp_lvl = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getExpToLevel();
			}

			@Override
			public String getPlaceholder() {
				return "xp_lvl";
			}
		};
		replacer.add(xp_lvl);

		PlaceholderIn level = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getLevel();
			}

			@Override
			public String getPlaceholder() {
				return "level";
			}
		};
		replacer.add(level);

		PlaceholderIn locale = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Read through the spigot() view, so this entry relies on the Spigot API rather
				// than plain Bukkit.
				return player.spigot().getLocale();
			}

			@Override
			public String getPlaceholder() {
				return "locale";
			}
		};
		replacer.add(locale);

		PlaceholderIn lastdamage_entitytype = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// The type of the entity that dealt the last damage; null when no entity dealt it.
				return player.getLastDamageCause() instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) player.getLastDamageCause()).getDamager().getType().name() : null;
			}

			@Override
			public String getPlaceholder() {
				return "lastdamage_entitytype";
			}
		};
		replacer.add(lastdamage_entitytype);

		PlaceholderIn lastdamage_opponent_name = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Same lookup as above; the name is read from the entity that dealt the damage.
				return player.getLastDamageCause() instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) player.getLastDamageCause()).getDamager().getName() : null;
			}

			@Override
			public String getPlaceholder() {
				return "lastdamage_opponent_name";
			}
		};
		replacer.add(lastdamage_opponent_name);

		PlaceholderIn player = new PlaceholderIn() {
			// Declares a String return, narrower than the Object the other overrides use, which
			// Java allows for an overriding method.
			@Override
			public String getReplacement(Player player) {
				return player.getName();
			}

			@Override
			public String getPlaceholder() {
				return "player";
			}
		};
		replacer.add(player);

		PlaceholderIn bed_x = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Reads the block coordinate of the bed spawn location directly; the legacy lookup
				// checks that location for null first.
				return player.getBedSpawnLocation().getBlockX();
			}

			@Override
			public String getPlaceholder() {
				return "bed_x";
			}
		};
		replacer.add(bed_x);

		PlaceholderIn bed_y = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getBedSpawnLocation().getBlockY();
			}

			@Override
			public String getPlaceholder() {
				return "bed_y";
			}
		};
		replacer.add(bed_y);

		PlaceholderIn bed_z = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getBedSpawnLocation().getBlockZ();
			}

			@Override
			public String getPlaceholder() {
				return "bed_z";
			}
		};
		replacer.add(bed_z);

		PlaceholderIn isflying = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.isFlying();
			}

			@Override
			public String getPlaceholder() {
				return "isflying";
			}
		};
		replacer.add(isflying);

		PlaceholderIn itemslotsused = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Counts slots that hold something other than air; an empty slot may be null or
				// AIR, so both are skipped. With three stacks in an otherwise empty inventory the
				// result is 3.
				int i = 0;
				for (ItemStack item : player.getInventory().getContents())
					if (item != null && !item.getType().equals(Material.AIR))
						i++;
				return i;
			}

			@Override
			public String getPlaceholder() {
				return "itemslotsused";
			}
		};
		replacer.add(itemslotsused);

		PlaceholderIn playeruuid = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getUniqueId().toString();
			}

			@Override
			public String getPlaceholder() {
				return "playeruuid";
			}
		};
		replacer.add(playeruuid);

		PlaceholderIn isop = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.isOp();
			}

			@Override
			public String getPlaceholder() {
				return "isop";
			}
		};
		replacer.add(isop);

		PlaceholderIn isdead = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.isDead();
			}

			@Override
			public String getPlaceholder() {
				return "isdead";
			}
		};
		replacer.add(isdead);

		PlaceholderIn bed_world_name = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getBedSpawnLocation().getWorld().getName();
			}

			@Override
			public String getPlaceholder() {
				return "bed_world_name";
			}
		};
		replacer.add(bed_world_name);

		PlaceholderIn lastplayed_formatted = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Formats the stored last-played time with the shared Main.dateformat; lastplayed
				// below returns the raw long.
				return Main.dateformat.format(player.getLastPlayed());
			}

			@Override
			public String getPlaceholder() {
				return "lastplayed_formatted";
			}
		};
		replacer.add(lastplayed_formatted);

		PlaceholderIn lastplayed = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getLastPlayed();
			}

			@Override
			public String getPlaceholder() {
				return "lastplayed";
			}
		};
		replacer.add(lastplayed);

		PlaceholderIn health = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Returned as a double, so a health of 20 renders as 20.0 once converted to text.
				return player.getHealth();
			}

			@Override
			public String getPlaceholder() {
				return "health";
			}
		};
		replacer.add(health);

		PlaceholderIn world = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getWorld().getName();
			}

			@Override
			public String getPlaceholder() {
				return "world";
			}
		};
		replacer.add(world);

		PlaceholderIn ping = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				// Casts to the CraftBukkit v1_8_R3 player and reads the ping field of its
				// server-side handle; a Player from any other implementation makes the cast throw
				// ClassCastException.
				return ((CraftPlayer) player).getHandle().ping;
			}

			@Override
			public String getPlaceholder() {
				return "ping";
			}
		};
		replacer.add(ping);

		PlaceholderIn firstplayed_formatted = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return Main.dateformat.format(player.getFirstPlayed());
			}

			@Override
			public String getPlaceholder() {
				return "firstplayed_formatted";
			}
		};
		replacer.add(firstplayed_formatted);

		PlaceholderIn firstplayed = new PlaceholderIn() {
			@Override
			public Object getReplacement(Player player) {
				return player.getFirstPlayed();
			}

			@Override
			public String getPlaceholder() {
				return "firstplayed";
			}
		};
		replacer.add(firstplayed);
	}

	@Override
	public List<PlaceholderIn> getReplacer() {
		return replacer;
	}

	@Override
	public String getCategory() {
		return "Player";
	}

	@Override
	public List<String> getPlaceholders() {
		// Builds a new list of names on each call, in the same order as the replacers.
		List<String> pl = new ArrayList<>();
		for (PlaceholderIn re : replacer)
			pl.add(re.getPlaceholder());
		return pl;
	}

	/**
	 * Legacy lookup by placeholder name; unknown names are returned unchanged.
	 */
	@Deprecated
	public String getReplacement(String placeholder, Player player) {
		String ret;
		// Lowercases the name first, so "Health" matches the health case. The default branch and
		// any null result return the placeholder as passed in, with its original case kept.
		switch (placeholder.toLowerCase()) {
		case "xp":
			ret = Float.toString(player.getExp());
			break;
		case "xp_lvl":
			ret = Float.toString(player.getExpToLevel());
			break;
		case "level":
			// The int level passes through Float.toString, so level 5 becomes "5.0", while the
			// level replacer returns the Integer 5.
			ret = Float.toString(player.getLevel());
			break;
		case "locale":
			ret = player.spigot().getLocale();
			break;
		case "lastdamage_entitytype":
			// A null or non-entity damage cause fails the instanceof test and yields null, which
			// the check at the end replaces with the placeholder name.
			ret = player.getLastDamageCause() instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) player.getLastDamageCause()).getDamager().getType().name() : null;
			break;
		case "lastdamage_opponent_name":
			ret = player.getLastDamageCause() instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) player.getLastDamageCause()).getDamager().getName() : null;
			break;
		case "player":
			ret = player.getName();
			break;
		case "bed_x":
			// The bed spawn location is checked for null before its coordinates are read; a null
			// location gives null, which becomes the placeholder name.
			ret = player.getBedSpawnLocation() == null ? null : Integer.toString(player.getBedSpawnLocation().getBlockX());
			break;
		case "bed_y":
			ret = player.getBedSpawnLocation() == null ? null : Integer.toString(player.getBedSpawnLocation().getBlockY());
			break;
		case "bed_z":
			ret = player.getBedSpawnLocation() == null ? null : Integer.toString(player.getBedSpawnLocation().getBlockZ());
			break;
		case "isflying":
			ret = Boolean.toString(player.isFlying());
			break;
		case "itemslotsused":
			// Same counting rule as the itemslotsused replacer above, done inline.
			int i = 0;
			for (ItemStack item : player.getInventory().getContents())
				if (item != null && !item.getType().equals(Material.AIR))
					i++;
			ret = Integer.toString(i);
			break;
		case "playeruuid":
			ret = player.getUniqueId().toString();
			break;
		case "isop":
			ret = Boolean.toString(player.isOp());
			break;
		case "isdead":
			ret = Boolean.toString(player.isDead());
			break;
		case "bed_world_name":
			ret = player.getBedSpawnLocation() == null ? null : player.getBedSpawnLocation().getWorld().getName();
			break;
		case "lastplayed_formatted":
			ret = Main.dateformat.format(player.getLastPlayed());
			break;
		case "lastplayed":
			ret = Long.toString(player.getLastPlayed());
			break;
		case "health":
			ret = Double.toString(player.getHealth());
			break;
		case "world":
			ret = player.getWorld().getName();
			break;
		case "ping":
			ret = Integer.toString(((CraftPlayer) player).getHandle().ping);
			break;
		case "firstplayed_formatted":
			ret = Main.dateformat.format(player.getFirstPlayed());
			break;
		case "firstplayed":
			ret = Long.toString(player.getFirstPlayed());
			break;
		default:
			ret = placeholder;
			break;
		}
		// Catches every branch that produced null, so for a non-null name the caller always
		// receives a non-null string.
		if (ret == null)
			ret = placeholder;
		return ret;
	}

}
