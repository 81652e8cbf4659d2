// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.block;

public class Sign {

	private final String[] lines = {"", "", "", ""};

	public String[] getLines() {
		return lines;
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
