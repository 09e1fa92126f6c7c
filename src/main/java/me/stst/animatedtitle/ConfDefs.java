/*
 * Registers default config values; Main.onEnable then enables copyDefaults and saves, so missing
 * keys are written into the config file, and Util.getFromConf reads messages, settings and titles
 * from it.
 */
package me.stst.animatedtitle;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class ConfDefs {

	
	protected static void addDefaults(Plugin pl){
		pl.getConfig().addDefault("Settings.date_format", "HH:mm:ss dd.MM.yyyy");
		// Both motd settings name a key under Titles; the join listener sends the rejoin one to
		// returning players and the firstjoin one to new players.
		pl.getConfig().addDefault("Settings.motd_rejoin", "example");
		pl.getConfig().addDefault("Settings.motd_firstjoin", "example");
		pl.getConfig().addDefault("Messages.prefix", "&8[&aAnimatedTitle&8] ");
		pl.getConfig().addDefault("Messages.player_not_online", "&cThis player is not online");
		pl.getConfig().addDefault("Messages.title_not_exists", "&cThis title does not exists");
		pl.getConfig().addDefault("Messages.no_permission", "&cYou have no permission to do this");
		pl.getConfig().addDefault("Messages.reload", "&7Successfully reloaded the config!");
		pl.getConfig().addDefault("Messages.title_sent", "&7The title was been sent to {player}");
		pl.getConfig().addDefault("Messages.to_few_args", "&cTo few args");
		pl.getConfig().addDefault("Messages.title_sent_all", "&7The title was sent to all online players");
		pl.getConfig().addDefault("Messages.title_sent_group", "&7The title was sent to all players in the group");
		pl.getConfig().addDefault("Messages.title_sent_permission", "&7The title was sent to all players with the permission");
		// Timings are in server ticks: frames start after fadein ticks, and the last title frame
		// stays staytime ticks and fades out over fadeout.
		pl.getConfig().addDefault("Titles.example.fadein", 10);
		pl.getConfig().addDefault("Titles.example.staytime", 10);
		pl.getConfig().addDefault("Titles.example.fadeout", 10);
		List<String> titletext=new ArrayList<String>();
		titletext.add("&1Example");
		titletext.add("&2Example");
		titletext.add("&3Example");
		titletext.add("&4Example");
		titletext.add("&5Example");
		titletext.add("&6Example");
		titletext.add("&7Example");
		pl.getConfig().addDefault("Titles.example.title.text", titletext);
		// Each text entry is one frame shown for interval ticks, so seven title frames at 10 run
		// 70 ticks and seven subtitle frames at 5 run 35; Title steps by their greatest common
		// divisor, 5.
		pl.getConfig().addDefault("Titles.example.title.interval", 10);
		List<String> subtitletext=new ArrayList<String>();
		subtitletext.add("&8Example");
		subtitletext.add("&9Example");
		subtitletext.add("&aExample");
		subtitletext.add("&bExample");
		subtitletext.add("&cExample");
		subtitletext.add("&dExample");
		subtitletext.add("&eExample");
		pl.getConfig().addDefault("Titles.example.subtitle.text", subtitletext);
		pl.getConfig().addDefault("Titles.example.subtitle.interval", 5);
	}
	
	
}
