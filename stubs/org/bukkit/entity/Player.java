// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op = false;
	private int health = 20;

	public Player(Server server, String name, Location location) {
		super(location);
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	/** Printed as [Name] text, without colour codes. */
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** Calls PlayerTeleportEvent and moves the player only if no handler cancelled it. */
	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this);
		server.getPluginManager().callEvent(event);
		if(event.isCancelled()) {
			server.print(name + " teleport (cancelled)");
			return false;
		}
		location = to;
		server.print(name + " teleported to " + to);
		return true;
	}
}
