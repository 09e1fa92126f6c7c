// Stand-in for NMS v1_8_R3 of the Minecraft 1.8.8 server: only the members AnimatedTitle calls.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** Parses the JSON leniently, as Minecraft does, keeping its text. */
		public static IChatBaseComponent a(String json) {
			final String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
			return () -> text;
		}
	}
}
