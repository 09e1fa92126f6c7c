// Stand-in for NMS v1_8_R3 of the Minecraft 1.8.8 server: only the members AnimatedTitle calls.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
