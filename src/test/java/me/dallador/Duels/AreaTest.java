/*
 * Checks duel areas and arenas end to end: creating and deleting them, warps and warp signs, the
 * holding of a player's items while inside an area, and kit strings read from config.yml. Each
 * test feeds console lines through Play and searches the printed text. fresh wipes the saved files
 * first, while start reuses them, which lets a second start see what the first one saved.
 */
package me.dallador.Duels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class AreaTest {

	@Test
	void createAndDeleteAreasAndArenas() throws Exception {
		// The first create comes before any corner is set and is refused. The deletes name yard in
		// lower case yet still remove Yard, since Alice's later walk into it prints no entry
		// message.
		String out = Play.fresh(Play.with(Play.with(new String[] {"Op op", "Op /d create DuelArea Yard"}, Play.YARD),
				Play.with(Play.ARENA, "Op /d delete DuelArea yard", "Op /d delete DuelArena Pit", "Alice move 5 64 5")));
		assertTrue(out.contains("[Op] You Must Set The Points first using /d pos1 and /d pos2"));
		assertTrue(out.contains("[Op] Set Pos 1"));
		assertTrue(out.contains("[Op] Set Pos 2"));
		assertFalse(out.contains("[Alice] You Have Entered A DuelArea"));
		// Starting again without clearing loads the files the run above saved, so the zero counts
		// show that the deletions were saved too.
		assertTrue(Play.start(false).contains("DuelAreas, 0, DuelArenas, 0"));
	}

	@Test
	void warpsAndSigns() throws Exception {
		String out = Play.fresh(Play.with(Play.YARD, "Op /d warp Nowhere", "Op /d warp Yard",
				"Op sign 1 64 1 Yard [DuelsWarp]", "Op sign 2 64 2 Nowhere [DuelsWarp]", "Op inv",
				"Op move 3 64 3", "Op /d setWarp Yard", "Op sign 4 64 4 yard [duelswarp]",
				"Op tp 50 64 50", "Op /d warp Yard", "Op tp 60 64 60", "Op use 4 64 4", "Op use 1 64 1"));
		assertTrue(out.contains("[Op] Unable to Find DuelArea Nowhere"));
		assertTrue(out.contains("[Op] Duel Area Yard Does Not Have a Warp Point Set"));
		assertTrue(out.contains("[Op] The Duel Areas Warp Point has not been set"));
		assertTrue(out.contains("[Op] Unable To Find Duel Area Nowhere"));
		// Both refused signs come back to Op: the one written before the warp existed and the one
		// naming an unknown area.
		assertTrue(out.contains("Op inventory [SIGN@1, SIGN@1]"));
		// The sign at 4 64 4 spells both the area and the tag in lower case and is still accepted.
		assertTrue(out.contains("[Op] You Have Created a DuelsWarp to The DuelArea Yard"));
		// Three tries follow setWarp (the command and two sign uses), yet only two teleports reach
		// the warp at 3 64 3, and only one of them prints the command's message.
		assertEquals(2, out.split("Op teleported to world 3 64 3").length - 1);
		assertEquals(1, out.split("Teleporting to Duel Area").length - 1);
	}

	// The corners are given in reverse order, and 10 64 5 stands on the boundary.
	@Test
	void entryAndExitStashTheInventory() throws Exception {
		String out = Play.fresh("Op op", "Op move 10 64 10", "Op /d pos1", "Op move 0 64 0", "Op /d pos2", "Op /d create DuelArea Yard",
				"Alice give ARROW 5", "Alice move 10 64 5", "Alice pickup ARROW", "Alice move 9 64 1", "Alice drop", "Alice pickup ARROW",
				"Alice move 50 64 50", "Alice inv");
		// This notice at the boundary step shows that the bounds include their edge whichever
		// order the corners came in.
		assertTrue(out.contains("[Alice] > Your items will be returned when you leave the DuelArea <"));
		assertEquals(2, out.split("\\(cancelled\\)").length - 1);
		// After leaving, Alice has her five arrows back as one stack next to a single arrow.
		assertTrue(out.contains("Alice inventory [ARROW@5, ARROW@1]"));
	}

	// Kit strings: item by name in any case or by id, :damage, @amount, and an unknown item as AIR.
	@Test
	void kitStringsFromConfig() throws Exception {
		// Clears by hand rather than through fresh, because the config written next must survive
		// into the start below.
		Play.clear();
		Play.FILES.mkdirs();
		// Only slots 3 to 5 are written, yet the expected kit still opens with the sword and the
		// bow, which this file does not name.
		Files.writeString(new File(Play.FILES, "config.yml").toPath(), "inventories:\n"
				+ "  slot3: {inuse: true, ItemTrigger: 'iron_helmet:3@2'}\n"
				+ "  slot4: {inuse: true, ItemTrigger: '262@16'}\n"
				+ "  slot5: {inuse: true, ItemTrigger: NOTHING}\n");
		String out = Play.start(false, Play.with(Play.YARD, "Op move 5 64 5", "Op inv"));
		// 'iron_helmet:3@2' becomes IRON_HELMET:3@2 (damage 3, two items), '262@16' becomes
		// sixteen ARROW by its id 262, and NOTHING matches no material and gives AIR@1.
		assertTrue(out.contains("Op inventory [IRON_SWORD@1, BOW@1 {ARROW_INFINITE=1}, IRON_HELMET:3@2, ARROW@16, AIR@1]"));
	}
}
