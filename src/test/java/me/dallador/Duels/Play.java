package me.dallador.Duels;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import standin.Console;

/**
 * Plays console lines through the stand-in server as its start does, and returns what it printed.
 */
class Play {

	static final File FILES = new File("plugins/easyDuel");

	static String start(boolean vault, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true), vault);
		return out.toString();
	}

	// Removes the files an earlier start saved.
	static void clear() {
		File[] files = FILES.listFiles();
		for(int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	static String fresh(String... lines) throws Exception {
		clear();
		return start(false, lines);
	}

	// An operator who made the duel area Yard from 0 0 to 10 10.
	static final String[] YARD = {"Op op", "Op move 0 64 0", "Op /d pos1", "Op move 10 64 10", "Op /d pos2", "Op /d create DuelArea Yard"};

	// An operator who made the duel arena Pit with its spawns at 20 20 and 30 30.
	static final String[] ARENA = {"Op op", "Op move 20 64 20", "Op /d pos1", "Op move 30 64 30", "Op /d pos2", "Op /d create DuelArena Pit"};

	static String[] with(String[] first, String... lines) {
		String[] all = new String[first.length + lines.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(lines, 0, all, first.length, lines.length);
		return all;
	}
}
