package me.stst.animatedtitle;

import org.bukkit.entity.Player;

public class AnimatedTitleAPI {
	
	
	/**
	 * Sends the title to the player. Returns true on success
	 * @param titlename name of the title
	 * @param player receiving player
	 * @return true on success, false otherwise
	 */
	public static boolean sendTitle(String titlename, Player player){
		try{
			Title title=Main.titles.get(titlename);
			title.send(player);
			return true;
		} catch (Exception e){
			return false;
		}
	}

}
