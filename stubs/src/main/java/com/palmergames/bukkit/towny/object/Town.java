// Stand-in for the Towny plugin: only the members AnimatedTitle calls.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

import com.palmergames.bukkit.towny.exceptions.EconomyException;
import com.palmergames.bukkit.towny.exceptions.TownyException;

public class Town {

	private final String name;
	public final List<Resident> residents = new ArrayList<Resident>();
	public final List<TownBlock> townBlocks = new ArrayList<TownBlock>();
	public Resident mayor;
	public TownBlock homeBlock;
	public boolean isPublic, hasUpkeep, isOpen, isCapital;
	public double plotTax, embassyPlotTax, commercialPlotTax, holdingBalance;

	public Town(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Resident> getResidents() {
		return residents;
	}

	public int getNumResidents() {
		return residents.size();
	}

	public Resident getMayor() {
		return mayor;
	}

	public List<TownBlock> getTownBlocks() {
		return townBlocks;
	}

	public TownBlock getHomeBlock() throws TownyException {
		if (homeBlock == null) {
			throw new TownyException("Town has not set a home block.");
		}
		return homeBlock;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public boolean hasUpkeep() {
		return hasUpkeep;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public boolean isCapital() {
		return isCapital;
	}

	public double getPlotTax() {
		return plotTax;
	}

	public double getEmbassyPlotTax() {
		return embassyPlotTax;
	}

	public double getCommercialPlotTax() {
		return commercialPlotTax;
	}

	/**
	 * This stub returns a fixed field and never throws, unlike Towny, which reads the balance from
	 * the town's economy account and can throw EconomyException.
	 */
	public double getHoldingBalance() throws EconomyException {
		return holdingBalance;
	}
}
