/*
 * Runs the plugin. On enable it loads defaults, settings, titles and messages from the config into
 * shared static maps, creates the placeholder replacer and registers the join listener. The
 * animatedtitle command looks titles up in Main.titles by name and sends them to one player, every
 * online player, a Vault group or holders of a permission, or reloads the config. Senders other
 * than the console get configured messages from messagedb, while the console branch mostly answers
 * with fixed text.
 */
package me.stst.animatedtitle;

import java.text.DateFormat;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import placeholders.PVault;
import placeholders.PlaceholderReplacer;

public class Main extends JavaPlugin{


	/**
	 * Filled by Util.getFromConf, where each constructed Title adds itself under its config key; a
	 * reload clears and refills it.
	 */
	public static HashMap<String, Title> titles=new HashMap<String, Title>();
	/**
	 * Maps short keys such as prefix, tne and noperm to configured message text; Util.getMessages
	 * rewrites every key on enable and reload.
	 */
	public static HashMap<String, String> messagedb = new HashMap<String, String>();
	public static DateFormat dateformat;
	public static PlaceholderReplacer replacer;

	
	public void onEnable(){
		// Defaults are added before copyDefaults and saveConfig so missing keys reach the file,
		// and titles are read only after that, so the example title is there on first start.
		ConfDefs.addDefaults(this);
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Building titles does not format text, so it can run before the replacer exists; the join
		// listener, which calls Util.tcc through Title.send, is registered only after the replacer
		// is set.
		Util.getFromConf(this);
		//Load Placehodlerreplacer
		replacer=new PlaceholderReplacer();
		//Register events
		getServer().getPluginManager().registerEvents(new JoinListener(this), this);
	}
	
	/**
	 * Always returns true, so the server never prints the command's usage text; each branch
	 * answers the sender itself.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// A command block or a remote console is no Player: its replies resolve no player
		// placeholders.
		Player senderplayer = sender instanceof Player ? (Player) sender : null;
		if (command.getName().equalsIgnoreCase("animatedtitle")){
			// Every sender but the server console takes this branch, command blocks included; its
			// replies go through Util.tcc for placeholders and color codes.
			if(!(sender instanceof ConsoleCommandSender)){
			//Players
			if(args.length >= 1){

				// The switch only runs with at least one argument; lowercasing makes the
				// subcommand case-insensitive, while title names stay case-sensitive map keys.
				switch(args[0].toLowerCase()){

				case "send":
					// The two else branches bind to different ifs: the first answers too few
					// arguments, the second a missing permission.
					if(sender.hasPermission("animatedtitle.send"))
					if(args.length >= 3){
						if(Bukkit.getPlayer(args[1])!=null){
							Player p=Bukkit.getPlayer(args[1]);
							// Usage: send <player> <title>; a title name not in Main.titles gets
							// the tne message.
							if(Main.titles.get(args[2])!=null){
								Main.titles.get(args[2]).send(p);
								// The confirmation is formatted with the target player, not the
								// sender, so its placeholders describe the receiver.
								sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("ts"), p));
							} else {
								sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tne"), senderplayer));
							}
						}else {
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("pno"), senderplayer));
						}
					}else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("fewargs"), senderplayer));
					}else{
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
					}
					break;

				case "reload":
					if(sender.hasPermission("animatedtitle.reload")){
					// reloadConfig rereads the file before getFromConf rebuilds titles and
					// messages, so the confirmation already uses the reloaded text.
					reloadConfig();
					Util.getFromConf(this);
					sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("reload"), senderplayer));
					}else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
					}
					break;

				case "sendall":
					if(sender.hasPermission("animatedtitle.sendall")){
					// Usage: sendall <title>, so the title name is args[1] here rather than
					// args[2].
					if(args.length >= 2){
						if(Main.titles.get(args[1])!=null){
							Title temp=Main.titles.get(args[1]);
							for(Player player : Bukkit.getOnlinePlayers()){
								if(player.isOnline()){
									temp.send(player);
								}
							}
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tsenda"), senderplayer));
						} else {
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tne"), senderplayer));
						}
					} else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("fewargs"), senderplayer));
					}
					} else {
					sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
					}
					break;

				case "sendgroup":
					// When the Vault plugin is not enabled, this case ends without any reply.
					if(getServer().getPluginManager().isPluginEnabled("Vault")){
					if(sender.hasPermission("animatedtitle.sendgroup")){
					// Usage: sendgroup <group> <title>; an online player gets the title once for
					// each of their group names equal to args[1], ignoring case.
					if(args.length >= 3){
						if(Main.titles.get(args[2])!=null){
						Title temp=Main.titles.get(args[2]);
						PVault vault=new PVault();
						for(Player player : Bukkit.getOnlinePlayers()){
							if(player.isOnline()){
								for(String s : vault.getChat().getPlayerGroups(player)){
									if(s.equalsIgnoreCase(args[1])){
										temp.send(player);
									}
								}
							}
						}
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tsendg"), senderplayer));
						} else {
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tne"), senderplayer));
						}
					} else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("fewargs"), senderplayer));
					}
					} else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
					}
					}
					break;

				case "sendperm":
					if(sender.hasPermission("animatedtitle.sendperm")){
					if(args.length >= 3){
						if(Main.titles.get(args[2])!=null){
						Title temp=Main.titles.get(args[2]);
						for(Player player : Bukkit.getOnlinePlayers()){
							if(player.isOnline()){
								// Usage: sendperm <permission> <title>; args[1] is tested as a
								// permission node on each online player.
								if(player.hasPermission(args[1])){
									temp.send(player);
								}
							}
						}
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tsendp"), senderplayer));
						} else {
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("tne"), senderplayer));
						}
					} else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("fewargs"), senderplayer));
					}
					} else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
					}
					break;

				default:
					// Only the prefix comes from the config here; the rest of the reply is fixed
					// text.
					sender.sendMessage(Util.tcc(messagedb.get("prefix") + ChatColor.RED + "Unknown argument", senderplayer));
				}
			}
			//Version info
			if(args.length==0){
				// Runs after the switch and only with no arguments, printing the version from the
				// plugin's description file.
				sender.sendMessage(ChatColor.DARK_GRAY+ "["+ChatColor.GREEN+"AnimatedTitle"+ChatColor.DARK_GRAY+"] "+ChatColor.GRAY+"AnimatedTitle version " + this.getDescription().getVersion() + " by titlemaker");
			}
			} else {
				//Console
				if(args.length >= 1) {

					// The console gets fixed English replies instead of messagedb text, except for
					// the permission and unknown-argument replies.
					switch(args[0].toLowerCase()){

					case "send":
						if(args.length >= 3){
							if(Bukkit.getPlayer(args[1])!=null){
								Player p=Bukkit.getPlayer(args[1]);
								if(Main.titles.get(args[2])!=null){
									Main.titles.get(args[2]).send(p);
									sender.sendMessage("[AnimatedTitle] Title sent!");
								} else {
									sender.sendMessage("[AnimatedTitle] Title not found!");
								}
							}else {
								sender.sendMessage("[AnimatedTitle] This player is not online");
							}
						}else {
							sender.sendMessage("[AnimatedTitle] To few arguments");
						}
						break;

					case "reload":
						// Unlike the player branch, the console reload checks no permission.
						reloadConfig();
						Util.getFromConf(this);
						sender.sendMessage("[AnimatedTitle] Successfully reloaded the config");
						break;

					case "sendall":
						if(sender.hasPermission("animatedtitle.sendall")){
						if(args.length >= 2){
							if(Main.titles.get(args[1])!=null){
								Title temp=Main.titles.get(args[1]);
								for(Player player : Bukkit.getOnlinePlayers()){
									if(player.isOnline()){
										temp.send(player);
									}
								}
								sender.sendMessage("[AnimatedTitle] The title was sent to all online players");
							} else {
								sender.sendMessage("[AnimatedTitle] This title does not exist");
							}
						} else {
							sender.sendMessage("[AnimatedTitle] To few args");
						}
						} else {
						sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
						}
						break;

					case "sendgroup":
						// Same group matching as the player branch, and likewise no reply when
						// Vault is not enabled.
						if(getServer().getPluginManager().isPluginEnabled("Vault")){
						if(sender.hasPermission("animatedtitle.sendgroup")){
						if(args.length >= 3){
							if(Main.titles.get(args[2])!=null){
							Title temp=Main.titles.get(args[2]);
							PVault vault=new PVault();
							for(Player player : Bukkit.getOnlinePlayers()){
								if(player.isOnline()){
									for(String s : vault.getChat().getPlayerGroups(player)){
										if(s.equalsIgnoreCase(args[1])){
											temp.send(player);
										}
									}
								}
							}
							sender.sendMessage("[AnimatedTitle] The title was sent to the group");
							} else {
								sender.sendMessage("[AnimatedTitle] This title does not exist");
							}
						} else {
							sender.sendMessage("[AnimatedTitle] To few args");
						}
						} else {
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
						}
						}
						break;

					case "sendperm":
						if(sender.hasPermission("animatedtitle.sendperm")){
						if(args.length >= 3){
							if(Main.titles.get(args[2])!=null){
							Title temp=Main.titles.get(args[2]);
							for(Player player : Bukkit.getOnlinePlayers()){
								if(player.isOnline()){
									if(player.hasPermission(args[1])){
										temp.send(player);
									}
								}
							}
							sender.sendMessage("[AnimatedTitle] The title was sent to all players with the permission");
							} else {
								sender.sendMessage("[AnimatedTitle] This title does not exist");
							}
						} else {
							sender.sendMessage("[AnimatedTitle] To few args");
						}
						} else {
							sender.sendMessage(Util.tcc(messagedb.get("prefix") +  messagedb.get("noperm"), senderplayer));
						}
						break;

					default:
						// Here the prefix is only color-translated, with no placeholder
						// replacement.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messagedb.get("prefix")) + "Unknown argument");
					}
				}
				//Version info
				if(args.length==0){
					sender.sendMessage("[AnimatedTitle] AnimatedTitle version " + this.getDescription().getVersion() + " by titlemaker");
				}	

			}
		}
		return true;
	}

}
