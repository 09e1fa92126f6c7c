/*
 * Sends a configured title to each joining player, using Settings.motd_rejoin for returning
 * players and Settings.motd_firstjoin for first joins.
 */
package me.stst.animatedtitle;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class JoinListener implements Listener{

	private Plugin pl;
	
	public JoinListener(Plugin pl){
		this.pl=pl;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		Player p=event.getPlayer();
		try{
			if(p.hasPlayedBefore()){
			Main.titles.get(pl.getConfig().getString("Settings.motd_rejoin")).send(p);
			}else{
				Main.titles.get(pl.getConfig().getString("Settings.motd_firstjoin")).send(p);
			}
		} catch (Exception ex){
			ex.printStackTrace();
			pl.getLogger().warning("You have probably set a Title, witch does not exist");
		}
	}
}
