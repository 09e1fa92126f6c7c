/*
 * Exposes Towny town data as named placeholders: the constructor builds a list of anonymous
 * PlaceholderIn objects, each pairing a lowercase key with a lookup that turns a Player into a
 * value. Keys with "town" read the town of the player's resident record, which getResident finds
 * by player name. Keys with "currenttown" read the town owning the town block at the player's
 * current location. Every lookup swallows any exception and returns null, so callers see null
 * rather than an error. getPlaceholders lists the keys in the order they were added, and the
 * deprecated getReplacement offers an older string-only path over part of the keys.
 */
package placeholders;

import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * The annotation applies to every member, including the anonymous classes built in the
 * constructor, so no deprecation warning from any call in this class is reported.
 */
@SuppressWarnings("deprecation")
public class PTowny implements PlaceholderColletion {

	/**
	 * Holds the placeholders in insertion order; getPlaceholders and getReplacer both read this
	 * list, so the order of the add calls below is the order callers see.
	 */
	private List<PlaceholderIn> replacer = new ArrayList<PlaceholderIn>();

	/**
	 * Each block creates one anonymous placeholder and appends it right away; dropping an add call
	 * removes that key from getPlaceholders and getReplacer without any other error.
	 */
	public PTowny() {
		PlaceholderIn towny_town_name = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				// The catch covers every step of the chain: a null resident from getResident, a
				// resident with no town, or any Towny exception all end in null rather than
				// propagating.
				try {
					return getResident(player).getTown().getName();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_name";
			}
		};
		replacer.add(towny_town_name);
		PlaceholderIn towny_currenttown_name = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// Resolves the town from where the player stands, not from membership, so the
					// value changes as the player moves; if any step throws, such as on a null
					// town block, null is returned.
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getName();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_name";
			}
		};
		replacer.add(towny_currenttown_name);
		PlaceholderIn towny_town_home_xpos = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				// getResident returns null when the resident lookup fails. The resulting exception
				// is caught below and yields null.
				try {
					// The coordinate is returned as the raw value with no string formatting,
					// unlike the deprecated path, which formats it with Float.toString.
					return getResident(player).getTown().getHomeBlock().getX();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_home_xpos";
			}
		};
		replacer.add(towny_town_home_xpos);
		PlaceholderIn towny_town_home_zpos = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return getResident(player).getTown().getHomeBlock().getZ();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_home_zpos";
			}
		};
		replacer.add(towny_town_home_zpos);
		PlaceholderIn towny_town_ispublic = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// The result goes out as an Object, so callers must turn it into text
					// themselves; null here signals a failed lookup, not false.
					return getResident(player).getTown().isPublic();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_ispublic";
			}
		};
		replacer.add(towny_town_ispublic);
		PlaceholderIn towny_currenttown_ispublic = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// Same test as towny_town_ispublic but for the town at the player's location,
					// which can be a different town from the player's own.
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().isPublic();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_ispublic";
			}
		};
		replacer.add(towny_currenttown_ispublic);
		PlaceholderIn towny_town_hasupkeep = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return getResident(player).getTown().hasUpkeep();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_hasupkeep";
			}
		};
		replacer.add(towny_town_hasupkeep);
		PlaceholderIn towny_currenttown_hasupkeep = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().hasUpkeep();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_hasupkeep";
			}
		};
		replacer.add(towny_currenttown_hasupkeep);
		PlaceholderIn towny_town_plot_tax = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// Tax values are passed through unformatted; the deprecated path formats the
					// same value with Double.toString.
					return getResident(player).getTown().getPlotTax();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_plot_tax";
			}
		};
		replacer.add(towny_town_plot_tax);
		PlaceholderIn towny_currenttown_plot_tax = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getPlotTax();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_plot_tax";
			}
		};
		replacer.add(towny_currenttown_plot_tax);
		PlaceholderIn towny_town_embassyplot_tax = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return getResident(player).getTown().getEmbassyPlotTax();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_embassyplot_tax";
			}
		};
		replacer.add(towny_town_embassyplot_tax);
		PlaceholderIn towny_currenttown_embassyplot_tax = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getEmbassyPlotTax();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_embassyplot_tax";
			}
		};
		replacer.add(towny_currenttown_embassyplot_tax);
		PlaceholderIn towny_town_commercialplot_tax = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// This key and its currenttown twin have no case in the deprecated switch, so
					// only this object-based path serves them.
					return getResident(player).getTown().getCommercialPlotTax();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_commercialplot_tax";
			}
		};
		replacer.add(towny_town_commercialplot_tax);
		PlaceholderIn towny_currenttown_commercialplot_tax = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getCommercialPlotTax();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_commercialplot_tax";
			}
		};
		replacer.add(towny_currenttown_commercialplot_tax);
		PlaceholderIn towny_town_residents = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// Counts residents by the size of the town's resident collection, so a town of
					// 5 yields Integer 5; the deprecated path uses getNumResidents with
					// Double.toString and yields "5.0".
					return getResident(player).getTown().getResidents().size();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_residents";
			}
		};
		replacer.add(towny_town_residents);
		PlaceholderIn towny_currenttown_residents = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getResidents().size();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_residents";
			}
		};
		replacer.add(towny_currenttown_residents);
		// Only this key has no currenttown counterpart.
		PlaceholderIn towny_town_residents_names = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// A counter makes sure only the first name goes in without a separator:
					// residents A, B, C give "A, B, C". A town with no residents leaves ret as the
					// empty string, which is returned as is rather than null.
					String ret = "";
					int i = 0;
					for (Resident r : getResident(player).getTown().getResidents()) {
						if (i == 0) {
							ret = ret + r.getName();
						} else {
							ret = ret + ", " + r.getName();
						}
						i++;
					}
					return ret;
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_residents_names";
			}
		};
		replacer.add(towny_town_residents_names);
		PlaceholderIn towny_town_isopen = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return getResident(player).getTown().isOpen();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_isopen";
			}
		};
		replacer.add(towny_town_isopen);
		PlaceholderIn towny_currenttown_isopen = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().isOpen();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_isopen";
			}
		};
		replacer.add(towny_currenttown_isopen);
		PlaceholderIn towny_town_balance = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// Whatever Towny throws while reading the balance is caught like any other
					// failure and becomes null.
					return getResident(player).getTown().getHoldingBalance();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_balance";
			}
		};
		replacer.add(towny_town_balance);
		PlaceholderIn towny_currenttown_balance = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getHoldingBalance();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_balance";
			}
		};
		replacer.add(towny_currenttown_balance);
		PlaceholderIn towny_town_iscapital = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return getResident(player).getTown().isCapital();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_iscapital";
			}
		};
		replacer.add(towny_town_iscapital);
		PlaceholderIn towny_currenttown_iscapital = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().isCapital();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_iscapital";
			}
		};
		replacer.add(towny_currenttown_iscapital);
		PlaceholderIn towny_town_mayor = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// The chain has one more link here, so a null mayor also makes the call fail
					// and the catch yields null.
					return getResident(player).getTown().getMayor().getName();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_mayor";
			}
		};
		replacer.add(towny_town_mayor);
		PlaceholderIn towny_currenttown_mayor = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getMayor().getName();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_mayor";
			}
		};
		replacer.add(towny_currenttown_mayor);
		PlaceholderIn towny_town_townblocks = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					// Counts claimed blocks through the size of getTownBlocks; the deprecated path
					// formats the same size with Integer.toString.
					return getResident(player).getTown().getTownBlocks().size();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_town_townblocks";
			}
		};
		replacer.add(towny_town_townblocks);
		PlaceholderIn towny_currenttown_townblocks = new PlaceholderIn() {

			@Override
			public Object getReplacement(Player player) {
				try {
					return TownyUniverse.getTownBlock(player.getLocation()).getTown().getTownBlocks().size();
				} catch (Exception ex) {
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "towny_currenttown_townblocks";
			}
		};
		replacer.add(towny_currenttown_townblocks);
	}

	/**
	 * Returns the live list itself, not a copy, so changes a caller makes to it also show up in
	 * getPlaceholders.
	 */
	@Override
	public List<PlaceholderIn> getReplacer() {
		return replacer;
	}

	@Override
	public String getCategory() {
		return "Towny";
	}

	/**
	 * Builds a new list of keys on every call, in the same order as replacer; edits to the
	 * returned list do not touch replacer.
	 */
	@Override
	public List<String> getPlaceholders() {
		List<String> pl = new ArrayList<>();
		for (PlaceholderIn re : replacer) {
			pl.add(re.getPlaceholder());
		}
		return pl;
	}
	
	/**
	 * Looks up the Towny resident by the player's name; any exception from the data source becomes
	 * null, which each caller then handles through its own catch.
	 */
	private Resident getResident(Player p) {
        try {
            return TownyUniverse.getDataSource().getResident(p.getName());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * String-only lookup for the "town" keys: on any failure, unknown key or null result the
     * placeholder text itself comes back unchanged, so this method does not return null.
     */
    @Deprecated
    public String getReplacement(String placeholder, Player player) {
        String ret = null;
        // The resident is fetched once up front and may be null; each case touches r inside its
        // own try, so a null resident ends in that case's catch and the placeholder text.
        Resident r = getResident(player);
        // Lowercasing means "TOWNY_TOWN_NAME" matches the same case as "towny_town_name"; keys
        // without a case, such as every currenttown key and towny_town_commercialplot_tax, reach
        // default and come back unchanged.
        switch (placeholder.toLowerCase()) {
            case "towny_town_name":
                try {
                    ret = r.getTown().getName();
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_home_xpos":
                try {
                    // Float.toString gives a decimal form, so an x of 3 comes back as "3.0".
                    ret = Float.toString(r.getTown().getHomeBlock().getX());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_home_zpos":
                try {
                    ret = Float.toString(r.getTown().getHomeBlock().getZ());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_ispublic":
                try {
                    ret = Boolean.toString(r.getTown().isPublic());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_hasupkeep":
                try {
                    ret = Boolean.toString(r.getTown().hasUpkeep());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_plot_tax":
                try {
                    ret = Double.toString(r.getTown().getPlotTax());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_embassyplot_tax":
                try {
                    ret = Double.toString(r.getTown().getEmbassyPlotTax());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_residents":
                try {
                    // Formats the count with Double.toString, so 5 residents read "5.0", unlike
                    // the object path's plain 5.
                    ret = Double.toString(r.getTown().getNumResidents());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_residents_names":
                try {
                    // ret starts null, so the first name is assigned bare and later names are
                    // joined with a comma and no space: A, B give "A,B". A town with no residents
                    // leaves ret null, which the check after the switch turns into the placeholder
                    // text.
                    for (Resident s : r.getTown().getResidents()) {
                        if (ret == null) {
                            ret = s.getName();
                        } else {
                            ret = ret + "," + s.getName();
                        }
                    }
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_isopen":
                try {
                    ret = Boolean.toString(r.getTown().isOpen());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_balance":
                try {
                    ret = Double.toString(r.getTown().getHoldingBalance());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_iscapital":
                try {
                    ret = Boolean.toString(r.getTown().isCapital());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_mayor":
                try {
                    ret = r.getTown().getMayor().getName();
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            case "towny_town_townblocks":
                try {
                    ret = Integer.toString(r.getTown().getTownBlocks().size());
                } catch (Exception ex) {
                    ret = placeholder;
                }
                break;
            default:
                ret = placeholder;
        }
        // Covers the cases where a lookup ran without error but left ret null, so the placeholder
        // string is returned instead.
        if (ret == null) {
            ret = placeholder;
        }
        return ret;
    }
}
