/*
 * Runs the duel flow from player events, with state kept on each player's Dueller. Entering a duel
 * area saves the inventory and swaps in the area kit, and leaving restores it. Right-clicking
 * another player in an area while holding an item sends a request. When the target clicks back, a
 * duel starts in a free arena, with each player's kit taken from the item they hold. During a
 * duel, teleports are blocked and damage is cancelled unless it comes from the named opponent.
 * Death, quitting or being kicked record the result and clear the duel flags and requests.
 */
package me.dallador.Duels;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DuelsPlayerListener implements Listener {

	Duels main;
	
	public DuelsPlayerListener(Duels main) {
		this.main = main;
	}
	
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		Player player = event.getPlayer();
		Dueller Player1 = main.getDueller(player);
		// This also blocks teleports made by the plugin itself, so inDuel must be cleared before
		// any teleport out of a duel, as the quit handler does for the opponent.
		if(Player1.inDuel) {
			event.setCancelled(true);
			player.sendMessage(ChatColor.RED+"You Cant Run Away From a Fight!");
		}
	}
	
	@EventHandler
	public void onEntityDamageEntity(EntityDamageByEntityEvent event) {
		Entity e = event.getEntity();
		Entity damager = event.getDamager();
		if(e instanceof Player) {
			Player player = (Player) e;
			Dueller Player1;
			if(damager instanceof Player) {
				Player killer = (Player) damager;
				Dueller Killer = main.getDueller(killer);
				Player1 = main.getDueller(player);
				// Between two duelling players, damage goes through only when the attacker is the
				// victim's named opponent. A duellist hit by someone outside a duel is protected,
				// but a non-duellist hit by a duellist is not.
				if(Player1.inDuel&&Killer.inDuel) {
					if(!killer.getName().equals(Player1.request)) {
						event.setCancelled(true);
					}
				} else if(Player1.inDuel) {
					event.setCancelled(true);
				}
			} else {
				// Projectiles are entities but not players, so their damage also lands in this
				// branch and is governed by the same config flag.
				if(main.getConfig().getBoolean("blockMobDamageInDuel")) {
					Player1 = main.getDueller(player);
					if(Player1.inDuel) {
						event.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		Entity RightClicked = event.getRightClicked();
		if(RightClicked instanceof Player) {
			Player Rec = (Player) RightClicked;
			// Both players need the enter permission, unless permissions are turned off.
			if(!(main.hasPerms(Rec, "easyDuel.duel.enter") || !main.usingPerms)) {
				return;
			}
			if(!(main.hasPerms(player, "easyDuel.duel.enter") || !main.usingPerms)) {
				return;
			}
			Dueller Player1 = main.getDueller(player);
			Dueller rec = main.getDueller(Rec);
			if(Player1.inDuelArea&&rec.inDuelArea) {
				// Both must be inside a duel area, and an empty hand sends nothing.
				if(player.getItemInHand().getType()==Material.AIR) {
					return;
				}
				// The clicker's own request names the target only when the target clicked first,
				// so this second click accepts the duel.
				if(Rec.getName().equals(Player1.request)) {
					Rec.sendMessage(ChatColor.GREEN+"Entering Arena Against "+player.getName());
					DuelsArenas duelArena = main.getFreeDuelArena();
					duelArena.inUse = true;
					// Each kit is chosen by what that player holds at the moment of acceptance.
					Player1.duelInventory();
					rec.duelInventory();
					player.teleport(duelArena.spawn1);
					Rec.teleport(duelArena.spawn2);
					// Set after the teleports, which onPlayerTeleport cancels in a duel; each request
					// names the opponent.
					Player1.inDuel = true;
					rec.inDuel = true;
					// The clicker's request already names the target, so setting the target's
					// request completes the pair of opponents.
					rec.request = player.getName();
					Player1.arenaImIn = duelArena;
					rec.arenaImIn = duelArena;
				} else {
					Rec.sendMessage(ChatColor.GREEN+player.getName()+" has requested you to "+ChatColor.RED+"Duel!");
					Rec.sendMessage(ChatColor.GREEN+"Right Click Them Back With a "+player.getItemInHand().getType().name().toLowerCase().replace("_", " ")+" to Accept Their Request.");
					player.sendMessage(ChatColor.GREEN+"You have sent a "+ChatColor.RED+"Duel "+ChatColor.GREEN+"request to "+Rec.getName());
					// A new request overwrites the older one, so each player has at most one
					// pending request.
					rec.request = player.getName();
				}
			}
		}
	}
	
	/**
	 * Returns true only when every slot in the contents array is null.
	 */
	public boolean isEmpty(Inventory inv) {
		ItemStack[] Inv = inv.getContents();
		for(int w = 0; w<Inv.length; w+=1) {
			if(Inv[w]!=null) {
				return false;
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerThrow(PlayerDropItemEvent event) {
		// Throwing is blocked inside an area and during a duel, so the saved and kit inventories
		// cannot leak out.
		if(main.getDueller(event.getPlayer()).inDuelArea||main.getDueller(event.getPlayer()).inDuel) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerPickUp(PlayerPickupItemEvent event) {
		if(main.getDueller(event.getPlayer()).inDuelArea||main.getDueller(event.getPlayer()).inDuel) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Dueller Player1 = main.getDueller(player);
		if(!Player1.inDuelArea) {
			// A pending request is cleared on a move made outside any duel area.
			if(!Player1.request.equals("")) {
				Player1.request = "";
			}
		}
		// A duellist counts as inside even when standing outside an area, so a duel never triggers
		// the restore branch. The inDuelArea guard makes the swap happen once per entry.
		if(main.PlayerInArea(player)||Player1.inDuel) {
			if(Player1.inDuelArea){
				return;
			}
			Player1.inDuelArea = true;
			if(!isEmpty(player.getInventory())) {
				player.sendMessage(ChatColor.RED+"> "+ChatColor.GREEN+"Your items will be returned when you leave the DuelArea"+ChatColor.RED+" <");
			}
			// The contents are saved before the clear. Reversing these two steps would save an
			// empty inventory.
			Player1.setInventory(player.getInventory().getContents());
			player.getInventory().clear();
			// Null kit slots are skipped, and addItem packs the rest into free slots.
			for (int i = 0; i<main.duelAreaInv.length;i+=1) {
				if(main.duelAreaInv[i]!=null) {
					player.getInventory().addItem(main.duelAreaInv[i]);
				}
			}
			player.sendMessage(ChatColor.GREEN+"You Have Entered A DuelArea - Right Click Another Player To Engage In A"+ChatColor.RED+" Duel");
		} else {
			// Leaving restores the saved inventory, replacing the kit.
			if(Player1.inDuelArea){
				Inventory inv = player.getInventory();
				inv.clear();
				inv.setContents(Player1.getInventory());
				Player1.inDuelArea = false;
			}
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Dueller dueller = main.getDueller(event.getPlayer());
		// The opponent is freed first and sent to the spawn of the quitter's world.
		if(dueller.inDuel && !dueller.request.equals("")) {
			Dueller other = main.getDueller(main.getServer().getPlayer(dueller.request));
			other.inDuel = false;
			other.request = "";
			other.getPlayer().teleport(main.getServer().getWorld(dueller.getPlayer().getWorld().getName()).getSpawnLocation());
			other.getPlayer().sendMessage(ChatColor.GREEN+"Your Opposition Chickened Out and Quit");
		}
		if(dueller.inDuel) {
			dueller.inDuel = false;
			dueller.request = "";
			dueller.Killed();
			// The quitter counts as a death, and teleSpawn makes onPlayerJoin send them to spawn
			// on their next join.
			dueller.teleSpawn = true;
		}
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		// Being kicked goes through the same steps as quitting.
		Dueller dueller = main.getDueller(event.getPlayer());
		if(dueller.inDuel && !dueller.request.equals("")) {
			Dueller other = main.getDueller(main.getServer().getPlayer(dueller.request));
			other.inDuel = false;
			other.request = "";
			other.getPlayer().teleport(main.getServer().getWorld(dueller.getPlayer().getWorld().getName()).getSpawnLocation());
			other.getPlayer().sendMessage(ChatColor.GREEN+"Your Opposition Chickened Out and Quit");
		}
		if(dueller.inDuel) {
			dueller.inDuel = false;
			dueller.request = "";
			dueller.Killed();
			dueller.teleSpawn = true;
		}
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		// Drops are cleared on every death, whether or not it happens in a duel.
		event.getDrops().clear();
		Dueller Player1 = main.getDueller(player);
		Dueller Killer = main.getDueller(main.getServer().getPlayer(Player1.request));
		// A death outside a duel, or with no killer found, ends here.
		if(!Player1.inDuel || Killer == null) {
			return;
		}
		Player killer = Killer.getPlayer();
		// The killer is scored before the loser, and either call releases the arena.
		int duelP = Killer.addKill();
		Player1.Killed();
		if(Player1.inDuel&&Killer.inDuel) {
			// Health is halved for the message; for example, a health value of 14 shows as 7/10.
			main.getServer().broadcastMessage(ChatColor.AQUA+Killer.getPlayer().getDisplayName()+ChatColor.GREEN+" has defeated "+ChatColor.AQUA+player.getDisplayName()+ChatColor.GREEN+" with "+killer.getHealth()/2+"/10 health remaining!");
			Killer.getPlayer().sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+duelP+ChatColor.GREEN+" Duel Points!");
		}
		Player1.inDuel = false;
		Killer.inDuel = false;
		// The requests named the opponents of this duel only.
		Player1.request = "";
		Killer.request = "";
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		Dueller dueller = main.getDueller(player);
		if(dueller.teleSpawn) {
			// The teleport goes to the spawn of the world the player joined in.
			dueller.getPlayer().teleport(main.getServer().getWorld(dueller.getPlayer().getWorld().getName()).getSpawnLocation());
		}
	}
}
