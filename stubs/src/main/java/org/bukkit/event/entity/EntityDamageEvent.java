// Stand-in for the Bukkit 1.8.8 API: only the members AnimatedTitle calls.
package org.bukkit.event.entity;

public class EntityDamageEvent {
}
