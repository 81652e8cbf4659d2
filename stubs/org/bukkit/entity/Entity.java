// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Any entity; one that is not a Player stands for a mob. */
public class Entity {

	protected Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
