// Stand-in for the Towny plugin: only the members AnimatedTitle calls.
package com.palmergames.bukkit.towny.exceptions;

public class TownyException extends Exception {

	public TownyException(String message) {
		super(message);
	}
}
