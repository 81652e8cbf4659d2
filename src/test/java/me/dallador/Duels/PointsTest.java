/*
 * Checks Duel Points and permissions. A payment must be a number above zero, within the balance
 * and to an online player, and commands are refused without op or a Vault grant.
 */
package me.dallador.Duels;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PointsTest {

	@Test
	void giveAndPay() throws Exception {
		String out = Play.fresh("Op op", "Alice join", "Bob join", "Op /d giveDuelPoints Alice 5",
				"Alice /d pay Bob ten", "Alice /d pay Bob 0", "Alice /d pay Bob 6", "Alice /d pay Nobody 2",
				"Alice /d pay Bob 2", "Alice /d info", "Bob /d info");
		assertTrue(out.contains("[Alice] You Must enter a number! you entered: ten"));
		assertTrue(out.contains("[Alice] You Must enter a positive number! you entered: 0"));
		assertTrue(out.contains("[Alice] You do not have enough Duel Points to pay 6"));
		assertTrue(out.contains("[Alice] Unable to Find Player Nobody"));
		// Of the five points, only the last payment of 2 goes through, which leaves 3.
		assertTrue(out.contains("[Alice] Duel Points: 3"));
		assertTrue(out.contains("[Bob] Duel Points: 2"));
	}

	@Test
	void permissions() throws Exception {
		String refused = "[Bob] You do not have permissions to access this command";
		assertTrue(Play.fresh("Bob /d setWarp Yard").contains(refused));
		// With Vault, the granted node lets non-op Alice set a corner, while Bob, who has no
		// grant, is still refused.
		String out = Play.start(true, "Alice grant easyDuel.create.pos", "Alice /d pos1", "Bob /d setWarp Yard");
		assertTrue(out.contains("[Alice] Set Pos 1"));
		assertTrue(out.contains(refused));
	}
}
