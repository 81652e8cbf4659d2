/*
 * Plays whole duels: a request and an acceptance by clicking inside Yard, the move to arena Pit
 * with a kit, the damage and teleport rules during the fight, and the rewards, stats and broadcast
 * after a kill. DUEL sets up both places and a duel in progress, with Carol standing in Yard
 * outside it. Each test appends its own lines to DUEL or builds its own rounds, then reads the
 * printed text.
 */
package me.dallador.Duels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class DuelTest {

	// Alice and Bob walk into Yard with the trigger items, Bob asks with the sword and Alice,
	// after a step, accepts.
	static final String[] DUEL = Play.with(Play.with(Play.YARD, Play.ARENA),
			"Carol move 4 64 4", "Alice move 5 64 5", "Bob move 6 64 6", "Bob click Alice", "Alice move 5 64 6", "Alice click Bob");

	@Test
	void wholeDuel() throws Exception {
		String out = Play.fresh(Play.with(DUEL, "Bob inv", "Carol hit Alice", "Bob hurt", "Alice tp 0 64 0",
				"Bob hit Alice 4", "Alice hit Bob 20", "Alice click Carol", "Carol die", "Alice /d info", "Bob /d info",
				"Alice move 5 64 5", "Bob move 6 64 6", "Bob give BOW", "Bob click Alice", "Alice click Bob", "Bob inv"));
		assertTrue(out.contains("[Alice] Bob has requested you to Duel!"));
		// Accepting sends the two players to Pit's spawns, and Bob gets the one at 30 64 30.
		assertTrue(out.contains("Bob teleported to world 30 64 30"));
		// The sword's kit is the sword plus a full set of iron armour.
		assertTrue(out.contains("Bob inventory [IRON_SWORD@1] armour [IRON_BOOTS@1, IRON_LEGGINGS@1, IRON_CHESTPLATE@1, IRON_HELMET@1]"));
		assertTrue(out.contains("Alice teleport (cancelled)"));
		// Alice is at 16 after Bob's 4-point hit and never at 12, so Carol's hit from outside the
		// duel did not bring her lower. Bob's hurt never shows him at 16.
		assertTrue(out.contains("Alice health 16"));
		assertFalse(out.contains("Alice health 12"));
		assertFalse(out.contains("Bob health 16"));
		// The winner's health of 16 out of 20 is shown halved, as 8/10.
		assertTrue(out.contains("[Broadcast] Alice has defeated Bob with 8/10 health remaining!"));
		// One win gives 3 points, a kill and a streak of one, and the loser gets one death.
		assertTrue(out.contains("[Alice] Duel Points: 3"));
		assertTrue(out.contains("[Alice] Career Kills: 1"));
		assertTrue(out.contains("[Alice] Current KillStreak: 1"));
		assertTrue(out.contains("[Bob] Career Deaths: 1"));
		// The death drops nothing, and the click on Carol and her death raise no exception.
		assertFalse(out.contains("dropping"));
		assertFalse(out.contains("Exception"));
		// The arena is free again, and the second kit is the bow's.
		assertEquals(2, out.split("Alice teleported to world 20 64 20").length - 1);
		// Bob now holds the bow, so his kit is the bow's, with 64 arrows.
		assertTrue(out.contains("Bob inventory [BOW@1 {ARROW_INFINITE=1}, ARROW@64]"));
	}

	@Test
	void quitInADuel() throws Exception {
		// Bob leaves mid-duel: both players end at spawn, Alice's teleport is not cancelled, and
		// the quit counts as Bob's death.
		String out = Play.fresh(Play.with(DUEL, "Bob quit", "Bob join", "Bob /d info", "Bob move 6 64 6", "Bob click Alice"));
		assertTrue(out.contains("[Alice] Your Opposition Chickened Out and Quit"));
		assertTrue(out.contains("Alice teleported to world 0 64 0"));
		assertFalse(out.contains("teleport (cancelled)"));
		assertTrue(out.contains("Bob teleported to world 0 64 0"));
		assertTrue(out.contains("[Bob] Career Deaths: 1"));
		// The duel's requests are gone, so Bob's click asks again.
		assertEquals(2, out.split("Bob has requested you to Duel!").length - 1);
	}

	@Test
	void kickInADuel() throws Exception {
		// A kick ends the duel the same way as a quit, with the same message to the opponent.
		String out = Play.fresh(Play.with(DUEL, "Alice kick"));
		assertTrue(out.contains("[Bob] Your Opposition Chickened Out and Quit"));
		assertFalse(out.contains("teleport (cancelled)"));
	}

	@Test
	void streakBonusAtTenKills() throws Exception {
		// Ten rounds of the same duel, each ended by Alice's 20-point hit, build a streak of ten.
		List<String> lines = new ArrayList<String>(List.of(Play.with(Play.YARD, Play.ARENA)));
		for(int i = 0; i < 10; i++) {
			Collections.addAll(lines, "Alice move 5 64 5", "Bob move 6 64 6", "Bob give IRON_SWORD", "Bob click Alice", "Alice click Bob", "Alice hit Bob 20");
		}
		lines.add("Alice /d info");
		String out = Play.fresh(lines.toArray(new String[0]));
		assertTrue(out.contains("[Broadcast] Alice has reached a 10 kill streak."));
		assertTrue(out.contains("[Alice] You Have Been Awarded 23 Duel Points!"));
		// 50 matches nine kills at the 3 points seen in wholeDuel plus the 23 awarded.
		assertTrue(out.contains("[Alice] Duel Points: 50"));
	}
}
