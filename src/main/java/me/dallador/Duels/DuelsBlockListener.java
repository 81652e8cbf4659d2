/*
 * Turns signs into warp points to duel areas. Writing "[DuelsWarp]" on a sign's second line
 * requires its first line to name a duel area whose warp is set; otherwise the sign block is
 * removed and a sign item is handed back. Right-clicking such a sign later looks the area up again
 * by its first line and teleports the player to the area's warp.
 */
package me.dallador.Duels;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class DuelsBlockListener implements Listener {

	Duels main;
	
	public DuelsBlockListener(Duels main) {
		this.main = main;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		Player player = event.getPlayer();
		Block b = event.getBlock();
		if(b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) {
			// The event's lines are the new text, and the sign gets them after the event.
			String[] lines = event.getLines();
			// The tag check here ignores case, but the sign is rewritten with the exact tag so
			// that it matches the case-sensitive check in InteractSign.
			if(lines[1].equalsIgnoreCase("[DuelsWarp]")) {
				DuelArea DA = main.getDuelArea(lines[0]);
				if(DA!=null) {
					if(DA.getWarpPoint()!=null) {
						// The area's stored name replaces what the player typed, so later lookups
						// by the first line use the registered spelling.
						lines[0] = DA.Name;
						lines[1] = "[DuelsWarp]";
						player.sendMessage(ChatColor.GREEN+"You Have Created a DuelsWarp to The DuelArea "+lines[0]);
					} else {
						event.getPlayer().sendMessage(ChatColor.RED+"The Duel Areas Warp Point has not been set - Set it with /d setWarp <Name>");
						// Turning the block to air and adding one sign item refunds the sign that
						// could not be created.
						b.setType(Material.AIR);
						player.getInventory().addItem(new ItemStack(Material.SIGN));
					}
				} else {
					event.getPlayer().sendMessage(ChatColor.RED+"Unable To Find Duel Area "+lines[0]);
					b.setType(Material.AIR);
					player.getInventory().addItem(new ItemStack(Material.SIGN));
				}
			}
		}
	}
	
	@EventHandler
	public void InteractSign(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block b = event.getClickedBlock();
			if(b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) {
				Sign sign = (Sign) b.getState();
				String[] lines = sign.getLines();
				// This is a case-sensitive substring test, so the tag must appear exactly as
				// written at creation.
				if(lines[1].contains("[DuelsWarp]")) {
					DuelArea DA = main.getDuelArea(lines[0]);
					if(DA!=null) {
						if(DA.getWarpPoint()!=null) {
							player.sendMessage(ChatColor.GREEN+"Teleporting to Duel Area "+lines[0]);
							player.teleport(DA.getWarpPoint());
						} else {
							event.getPlayer().sendMessage(ChatColor.RED+"The Duel Areas Warp Point has not been set - Set it with /d setWarp <Name>");
						}
					} else {
						event.getPlayer().sendMessage(ChatColor.RED+"Unable To Find Duel Area - Maybe it was Deleted?");
					}
				}
			}
		}
	}
}
