// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Location spawn;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name, double x, double y, double z) {
		this.name = name;
		spawn = new Location(this, x, y, z);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block());
	}
}
