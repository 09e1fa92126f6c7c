// Stand-in for the server console as a command sender: it has every permission.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

public class CraftConsoleCommandSender implements ConsoleCommandSender {

	/** The messages sent to the console. */
	public final List<String> messages = new ArrayList<String>();
	private final CraftServer server;

	CraftConsoleCommandSender(CraftServer server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.print(getName(), message);
	}

	@Override
	public boolean hasPermission(String name) {
		// Bukkit denies the console nodes whose default is false.
		return true;
	}
}
