// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
