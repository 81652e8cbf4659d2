// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
