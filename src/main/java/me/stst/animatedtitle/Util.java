package me.stst.animatedtitle;

import java.text.SimpleDateFormat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Util {


	/**
	 * Replaces placeholders and translates the color codes
	 * @param s text to translate
	 * @param p player used for the placeholders
	 * @return the translated text
	 */
	public static String tcc(String s, Player p){
		// Placeholders are replaced before color codes are translated, so & codes inside
		// placeholder values are translated too. Main.replacer must already be set.
		return ChatColor.translateAlternateColorCodes('&', Main.replacer.replaceString(s, p));
	}

	/**
	 * Euclid's greatest common divisor. ggT(10,4): 10%4=2, then 4%2=0, giving 2. If zahl2 is 0 or
	 * negative, zahl1 is returned unchanged.
	 */
	protected static int ggT(int zahl1, int zahl2) {
		int tmp;

		while (zahl2 > 0) {
			tmp = zahl1 % zahl2; // Wert fuer Rest-Durch-Division
			zahl1 = zahl2;
			zahl2 = tmp;
		}

		return zahl1;
	}

	protected static void getFromConf(Plugin pl){
		// Every title found under Titles is constructed, and each one registers itself in
		// Main.titles. The map is cleared first, so titles removed from the config are gone.
		Main.titles.clear();
		Main.dateformat=new SimpleDateFormat(pl.getConfig().getString("Settings.date_format"));
		for(String s:pl.getConfig().getConfigurationSection("Titles").getKeys(false)){
			// Missing keys read as 0 or as an empty list.
			new Title(s,new TitleElement(pl.getConfig().getStringList("Titles." + s + ".title.text"), pl.getConfig().getInt("Titles." + s + ".title.interval")), new TitleElement(pl.getConfig().getStringList("Titles." + s + ".subtitle.text"), pl.getConfig().getInt("Titles." + s + ".subtitle.interval")), pl.getConfig().getInt("Titles." + s + ".fadein"), pl.getConfig().getInt("Titles." + s + ".staytime"), pl.getConfig().getInt("Titles." + s + ".fadeout"));
		}
		getMessages(pl);
	}

	/**
	 * The long config keys are stored under the short keys that Main looks up.
	 */
	protected static void getMessages(Plugin pl){
		Main.messagedb.put("prefix", pl.getConfig().getString("Messages.prefix"));
		Main.messagedb.put("pno", pl.getConfig().getString("Messages.player_not_online"));
		Main.messagedb.put("tne", pl.getConfig().getString("Messages.title_not_exists"));
		Main.messagedb.put("reload", pl.getConfig().getString("Messages.reload"));
		Main.messagedb.put("ts", pl.getConfig().getString("Messages.title_sent"));
		Main.messagedb.put("fewargs", pl.getConfig().getString("Messages.to_few_args"));
		Main.messagedb.put("noperm", pl.getConfig().getString("Messages.no_permission"));
		Main.messagedb.put("tsenda", pl.getConfig().getString("Messages.title_sent_all"));
		Main.messagedb.put("tsendg", pl.getConfig().getString("Messages.title_sent_group"));
		Main.messagedb.put("tsendp", pl.getConfig().getString("Messages.title_sent_permission"));
	}
}
