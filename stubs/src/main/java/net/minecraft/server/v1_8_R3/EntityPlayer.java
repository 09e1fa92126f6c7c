// Stand-in for NMS v1_8_R3 of the Minecraft 1.8.8 server: only the members AnimatedTitle calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {

	public PlayerConnection playerConnection;
	public int ping;

	public EntityPlayer(CraftPlayer player) {
		playerConnection = new PlayerConnection(player);
	}
}
