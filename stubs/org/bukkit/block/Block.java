// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private Material type = Material.AIR;
	private final Sign state = new Sign();

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** The sign written on this block. */
	public Sign getState() {
		return state;
	}
}
