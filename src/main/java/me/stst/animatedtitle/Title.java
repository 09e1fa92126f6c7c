/*
 * Plays a configured title as an animation by sending raw title packets through the player's
 * network connection. send shows the first title and subtitle frames at once, then after the
 * fade-in schedules each later frame and a timing packet on a grid of ticks set by the greatest
 * common divisor of the two frame intervals. The last title frame switches the timing to the
 * configured stay and fade-out. Each instance registers itself in Main.titles when built.
 */
package me.stst.animatedtitle;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Title {


	private TitleElement[] text=new TitleElement[2];
	private int fadein = 0;
	private int staytime = 0;
	private int fadeout = 0;
	/**
	 * Greatest common divisor of both intervals, e.g. 10 and 5 give 5; every later frame is
	 * scheduled on a multiple of it.
	 */
	private int realinterval;
	private int biggestindex;
	private int biggestinterval;

	protected Title(String name, TitleElement title, TitleElement subtitle, int fadein, int staytime, int fadeout) {
		text[0]=title;
		text[1]=subtitle;
		this.fadein=fadein;
		this.staytime=staytime;
		this.fadeout=fadeout;
		realinterval = Util.ggT(title.getInterval(), subtitle.getInterval());
		biggestindex = title.getText().size();
		biggestinterval = title.getInterval();
		if(biggestindex<subtitle.getText().size()){
			biggestindex=subtitle.getText().size();
		}
		if(biggestinterval<subtitle.getInterval()){
			biggestinterval=subtitle.getInterval();
		}
		Main.titles.put(name, this);
	}

	public TitleElement getTitle(){
		return text[0];
	}

	public TitleElement getSubTitle(){
		return text[1];
	}

	public void setText(TitleElement[] text){
		this.text=text;
	}

	public long getFadein() {
		return fadein;
	}

	public void setFadein(int fadein) {
		this.fadein = fadein;
	}

	public long getStaytime() {
		return staytime;
	}

	public void setStaytime(int staytime) {
		this.staytime = staytime;
	}

	public long getFadeout() {
		return fadeout;
	}

	public void setFadeout(int fadeout) {
		this.fadeout = fadeout;
	}

	/**
	 * Sends the packets to the client to see
	 * @param player receiving player
	 */
	public void send(Player player){
		final Plugin at = Bukkit.getServer().getPluginManager().getPlugin("AnimatedTitle");
		//Sending the title
		if(at==null){
			realinterval = getRealInterval();
			return;
		}

		if(getTitle().getText().size()>0){
			sendTitle(player, 0, at, getTitle().getText().get(0));
		}
		
		if(getSubTitle().getText().size()>0){
			sendSubTitle(player, 0, at, getSubTitle().getText().get(0));
		}

		//Setting up the timing
		Packet time = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadein, realinterval + 10, 0);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(time);

		// The timing sent above keeps each frame up realinterval + 10 ticks, longer than one step,
		// with no fade-out. This task starts after fadein ticks, so the delays i below count from
		// the end of the fade-in.
		at.getServer().getScheduler().runTaskLater(at, new Runnable(){
			public void run() {
				// With the defaults (step 5, title 7 frames at 10, subtitle 7 at 5), i runs 5 to
				// 65; at i=5 the title index is 0 and the subtitle index 1, and subtitle frames
				// stop after i=30. The bound comes from the title alone.
				for(long i = realinterval; i < getTitle().getText().size() * getTitle().getInterval(); i = i + realinterval){
					if(i/getTitle().getInterval() < getTitle().getText().size()){
						String s = getTitle().getText().get((int) (i/getTitle().getInterval()));
						sendTitle(player, i, at, s);
					}
					if(i/getSubTitle().getInterval() < getSubTitle().getText().size()){
						String s = getSubTitle().getText().get((int) (i/getSubTitle().getInterval()));
						sendSubTitle(player, i, at, s);
					}
					// A step smaller than the title interval hits the last frame more than once:
					// i=60 and i=65 both give index 6, so the stay-and-fade timing is scheduled
					// for each.
					if((int) (i/getTitle().getInterval()) == getTitle().getText().size() - 1){
						at.getServer().getScheduler().runTaskLater(at, new Runnable(){
							public void run(){
								Packet time = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 0, staytime, fadeout);
								((CraftPlayer) player).getHandle().playerConnection.sendPacket(time);
							}
						}, i);
					}else{
						at.getServer().getScheduler().runTaskLater(at, new Runnable(){
							public void run(){
								Packet time = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 0, realinterval + 10, 0);
								((CraftPlayer) player).getHandle().playerConnection.sendPacket(time);
							}
						}, i);
					}

				}
			}
		}, fadein);
		// Re-derived from the current elements, which setText may have replaced; the delayed task
		// reads this field only when it runs.
		realinterval = getRealInterval();
	}

	private int getRealInterval() {
		return Util.ggT(getTitle().getInterval(), getSubTitle().getInterval());
	}

	private void sendTitle(final Player player, long i, Plugin at, final String s){
		at.getServer().getScheduler().runTaskLater(at, new Runnable(){
			public void run(){
				//Escape the text for the single-quoted JSON string
				String escaped = Util.tcc(s, player).replace("\\", "\\\\").replace("'", "\\'");
				IChatBaseComponent text = IChatBaseComponent.ChatSerializer.a("{'text': '" + escaped + "'}");
				Packet titlep = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, text);
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlep);
			}
		},i);
	}
	
	private void sendSubTitle(final Player player, long i, Plugin at, final String s){
		at.getServer().getScheduler().runTaskLater(at, new Runnable(){
			public void run(){
				//Escape the text for the single-quoted JSON string
				String escaped = Util.tcc(s, player).replace("\\", "\\\\").replace("'", "\\'");
				IChatBaseComponent text = IChatBaseComponent.ChatSerializer.a("{'text': '" + escaped + "'}");
				Packet titlep = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, text);
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlep);
			}
		},i);
	}

}
