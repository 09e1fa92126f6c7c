// Stand-in for the Towny plugin: only the members AnimatedTitle calls.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

public class Resident {

	private final String name;
	public Town town;

	public Resident(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Town getTown() throws NotRegisteredException {
		if (town == null) {
			throw new NotRegisteredException(name + " doesn't belong to any town.");
		}
		return town;
	}
}
