/*
 * Checks start-up and restart: the defaults and data files that an empty start writes, the Vault
 * hook, the info text under each command alias, the kit given on entering an area, and saved lists
 * that survive a restart. Play.start without clearing reads the files an earlier run saved.
 */
package me.dallador.Duels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enableWritesDefaultsAndFiles() throws Exception {
		// Even a run with no lines writes config.yml with its defaults and the three .bin files.
		String out = Play.fresh();
		assertTrue(out.contains("Unable To Contact Vault - not using Permissions"));
		assertTrue(Files.readString(new File(Play.FILES, "config.yml").toPath()).contains("ItemTrigger: IRON_SWORD"));
		assertTrue(new File(Play.FILES, "Duellers.bin").exists());
		assertTrue(new File(Play.FILES, "DuelAreas.bin").exists());
		assertTrue(new File(Play.FILES, "DuelArenas.bin").exists());
		assertTrue(Play.start(true).contains("Hooked Into Vault Permissions"));
	}

	@Test
	void infoTextAndAreaEntry() throws Exception {
		String out = Play.fresh(Play.with(Play.YARD, "Alice /d", "Alice /duels", "Alice /easyDuel", "Op move 5 64 5", "Op inv"));
		// The info text shows once for each of /d, /duels and /easyDuel.
		assertEquals(3, out.split("\\[Alice\\] Version: 0.1").length - 1);
		assertTrue(out.contains("[Alice] easyDuel, Duel other players in duel areas and arenas"));
		assertTrue(out.contains("[Op] You Have Entered A DuelArea"));
		// Entering an area hands out the default config's items, here the sword and a bow with
		// infinity.
		assertTrue(out.contains("Op inventory [IRON_SWORD@1, BOW@1 {ARROW_INFINITE=1}]"));
	}

	@Test
	void savedListsComeBackAfterRestart() throws Exception {
		Play.fresh(Play.with(Play.YARD, "Alice join", "Bob join", "Op /d giveDuelPoints Alice 5"));
		// This start loads what the first run saved: Alice's 5 points and the area Yard, which is
		// not created again here.
		String out = Play.start(false, Play.with(Play.ARENA, "Alice /d info", "Op /d setWarp Yard",
				"Alice move 5 64 5", "Bob move 6 64 6", "Bob click Alice", "Alice click Bob", "Alice inv"));
		assertTrue(out.contains("[Alice] Duel Points: 5"));
		assertTrue(out.contains("[Op] Set the warp for Duel Area Yard"));
		assertTrue(out.contains("Alice inventory [IRON_SWORD@1] armour [IRON_BOOTS@1, IRON_LEGGINGS@1, IRON_CHESTPLATE@1, IRON_HELMET@1]"));
		// Still in the duel at stop, so sent to spawn.
		assertTrue(out.contains("Alice teleported to world 0 64 0"));
	}
}
