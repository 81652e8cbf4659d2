/*
 * Stores a named rectangle on the X/Z plane and tests whether a player's block position lies
 * strictly inside it. The constructor orders the corners so that posX/posZ hold the larger values
 * and posX2/posZ2 the smaller, and PlayerInArea relies on that order. The warp and plugin
 * reference are transient, so after loading they must be set again with setWarp and setMain.
 */
package me.dallador.Duels;

import java.io.Serializable;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class DuelArea implements Serializable {

	String Name = "";
	String worldName = "";
	double posX;
	double posZ;
	double posX2;
	double posZ2;
	transient Location warp;
	transient Duels main;
	
	public DuelArea(Duels Main, double posX, double posZ, double posX2, double posZ2, String Name) {
		main = Main;
		// For example, corners (5, 0) and (-3, 10) give posX=5, posX2=-3, posZ=10, posZ2=0.
		if(posX>posX2) {
			this.posX = posX;
			this.posX2 = posX2;
		} else {
			this.posX = posX2;
			this.posX2 = posX;
		}
		if(posZ>posZ2) {
			this.posZ = posZ;
			this.posZ2 = posZ2;
		} else {
			this.posZ = posZ2;
			this.posZ2 = posZ;
		}
		this.Name = Name;
	}
	
	public void setMain(Duels main) {
		this.main = main;
	}
	
	public Location getWarpPoint() {
		return warp;
	}
	
	public void setWarp(Location loc) {
		warp = loc;
	}
	
	public boolean PlayerInArea(Player player) {
		boolean inArea = false;
		double playerX = player.getLocation().getBlockX();
		double playerZ = player.getLocation().getBlockZ();
		// The bounds are exclusive: with posX=5 and posX2=-3, only block X values from -2 to 4
		// count as inside.
		if(playerX<posX) {
			if(playerX>posX2) {
				if(playerZ<posZ) {
					if(playerZ>posZ2) {
						inArea = true;
					}
				}
			}
		}
		return inArea;	
	}
}
