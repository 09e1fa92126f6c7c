// Stand-in for the Towny plugin: only the members AnimatedTitle calls.
package com.palmergames.bukkit.towny.object;

import org.bukkit.Location;

import com.palmergames.bukkit.towny.db.TownyDataSource;

public class TownyUniverse {

	private static final TownyDataSource dataSource = new TownyDataSource();

	public static TownyDataSource getDataSource() {
		return dataSource;
	}

	/** The town block of the location's chunk, or null in the wilderness. */
	public static TownBlock getTownBlock(Location location) {
		int x = Math.floorDiv(location.getBlockX(), 16);
		int z = Math.floorDiv(location.getBlockZ(), 16);
		for (Town town : dataSource.towns) {
			for (TownBlock block : town.getTownBlocks()) {
				if (block.getX() == x && block.getZ() == z) {
					return block;
				}
			}
		}
		return null;
	}
}
