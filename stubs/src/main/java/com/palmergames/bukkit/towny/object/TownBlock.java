// Stand-in for the Towny plugin: only the members AnimatedTitle calls.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

/** A chunk, by its x and z, that a town may own. */
public class TownBlock {

	private final int x, z;
	public Town town;

	public TownBlock(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	public Town getTown() throws NotRegisteredException {
		if (town == null) {
			throw new NotRegisteredException("This town block has no town.");
		}
		return town;
	}
}
