// Stand-in for Vault's permission service, which no registry here serves: it answers from the
// nodes granted to each player, ignoring case.
package net.milkbowl.vault.permission;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Permission {

	private final Set<String> granted = new HashSet<String>();

	public void grant(Player player, String node) {
		granted.add((player.getName() + " " + node).toLowerCase());
	}

	public boolean has(Player player, String node) {
		return granted.contains((player.getName() + " " + node).toLowerCase());
	}
}
