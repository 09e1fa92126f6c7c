// Stand-in for NMS v1_8_R3 of the Minecraft 1.8.8 server: only the members AnimatedTitle calls.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {

	/** Each packet sent, after the tick it was sent at. */
	public final List<String> sent = new ArrayList<String>();
	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		// Records and prints the packet; no client receives it.
		sent.add(player.getServer().getScheduler().getTick() + " " + packet);
		player.getServer().print(player.getName(), packet.toString());
	}
}
