/*
 * A named arena with two spawn points and an inUse flag. The listener sets inUse when a duel
 * starts, and Dueller clears it when the duel's result is recorded.
 */
package me.dallador.Duels;

import java.io.Serializable;

import org.bukkit.Location;

public class DuelsArenas implements Serializable {

	String Name;
	boolean inUse = false;
	transient Location spawn1;
	transient Location spawn2;
	transient Duels main;
	
	public DuelsArenas(Location pos1, Location pos2, String Name, Duels Main) {
		spawn1 = pos1;
		spawn2 = pos2;
		this.Name = Name;
		main = Main;
	}
	
	public void setMain(Duels Main) {
		main = Main;
	}
}
