// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {
	String getName();
	EntityType getType();
	World getWorld();
	Location getLocation();
	boolean isDead();
	EntityDamageEvent getLastDamageCause();
}
