// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.material;

public class MaterialData {

	private final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
