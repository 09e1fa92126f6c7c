// Stand-in for NMS v1_8_R3 of the Minecraft 1.8.8 server: only the members AnimatedTitle calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	/** TIMES with its fade in, stay and fade out; TITLE or SUBTITLE with its text. */
	@Override
	public String toString() {
		return action == EnumTitleAction.TIMES ? action + " " + fadeIn + " " + stay + " " + fadeOut : action + " " + text.getText();
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
