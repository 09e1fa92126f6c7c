// Stand-in for the Towny plugin: only the members AnimatedTitle calls.
package com.palmergames.bukkit.towny.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

/** The residents by name and the towns, in memory. */
public class TownyDataSource {

	public final Map<String, Resident> residents = new HashMap<String, Resident>();
	public final List<Town> towns = new ArrayList<Town>();

	public Resident getResident(String name) throws NotRegisteredException {
		Resident resident = residents.get(name);
		if (resident == null) {
			throw new NotRegisteredException(name + " is not registered.");
		}
		return resident;
	}
}
