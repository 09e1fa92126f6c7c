// Stand-in for CraftBukkit's player of the Minecraft 1.8.8 server; its state is set by the host or a test.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {

	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle;
	/** The messages sent to this player. */
	public final List<String> messages = new ArrayList<String>();
	/** Permission nodes granted; an op has every node. */
	public final Set<String> permissions = new HashSet<String>();
	public final ItemStack[] contents = new ItemStack[36];
	public boolean op, online, playedBefore, flying, dead;
	public long firstPlayed, lastPlayed;
	public float exp;
	public int level;
	public double health = 20;
	public String locale = "en_US";
	public Location location, bedSpawn;
	public EntityDamageEvent lastDamageCause;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		this.handle = new EntityPlayer(this);
		// Each player starts at 0, 64, 0 in the first world, where a real server places a player
		// from saved data or the world spawn.
		this.location = new Location(server.getWorlds().get(0), 0, 64, 0);
	}

	public CraftServer getServer() {
		return server;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The UUID an offline-mode server gives the name. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		// Records and prints the message rather than sending it to a client.
		messages.add(message);
		server.print(name, message);
	}

	@Override
	public boolean hasPermission(String name) {
		// Matches the node case-sensitively and grants an op every node, whereas Bukkit lowercases
		// it and denies ops a node registered with default false.
		return op || permissions.contains(name);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public long getFirstPlayed() {
		return firstPlayed;
	}

	@Override
	public long getLastPlayed() {
		return lastPlayed;
	}

	@Override
	public Location getBedSpawnLocation() {
		return bedSpawn;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public int getLevel() {
		return level;
	}

	/** The experience that the next level takes, by the 1.8 rule. */
	@Override
	public int getExpToLevel() {
		return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public PlayerInventory getInventory() {
		return () -> contents;
	}

	@Override
	public Player.Spigot spigot() {
		return new Player.Spigot() {
			@Override
			public String getLocale() {
				return locale;
			}
		};
	}
}
