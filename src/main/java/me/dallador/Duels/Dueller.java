/*
 * Holds one player's duel state and statistics, keyed by the player's name: duel flags, the
 * pending request, kill, death and streak counters, points and a saved inventory. The listeners
 * set inDuel, inDuelArea and request, while addKill and Killed update the counters and free the
 * arena. The inventory is kept as an SItemStack array so it survives Java serialization. The
 * plugin reference and the cuboid corners are transient, so setMain must run after loading and
 * before any method that reaches the server.
 */
package me.dallador.Duels;

import java.io.Serializable;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Dueller implements Serializable {

	//Normal Variables
	transient Duels main;
	boolean teleSpawn = false;
	/**
	 * Not transient, so serializing a Dueller also writes the arena it points to, without that
	 * arena's transient spawns.
	 */
	DuelsArenas arenaImIn = null;
	String Name = "";
	int DuelPoints = 0;
	int kills = 0;
	int deaths = 0;
	int killsInARow = 0;
	boolean inDuel = false;
	boolean inDuelArea = false;
	/**
	 * An empty string means no request, and the code compares against "" rather than null. The
	 * field holds the name of the player who asked this one to duel, and during a duel it holds
	 * the opponent's name.
	 */
	String request = "";
	SItemStack[] Inv;
	transient Location loc1;
	transient Location loc2;
	
	//Set Normal Variables
	public Dueller(Player player, Duels main) {
		Name = player.getName();
		this.main = main;
	}
	
	public void duelInventory() {
		Player player = getPlayer();
		// The kit is chosen by the material in the player's hand. When no kit exists for that
		// material, the method returns before clearing, so the current inventory stays as it is.
		ItemStack[] inv = main.inventories.get(player.getItemInHand().getType());
		if(inv==null) {
			return;
		}
		player.getInventory().clear();
		for(int i = 0; i<inv.length; i+=1) {
			ItemStack item = inv[i];
			// Armour pieces go straight into their slots, and every other item goes into the first
			// free slots through addItem.
			if(item.getType()==Material.LEATHER_BOOTS||item.getType()==Material.IRON_BOOTS||item.getType()==Material.GOLD_BOOTS||item.getType()==Material.DIAMOND_BOOTS) {
				player.getInventory().setBoots(item);
			} else if(item.getType()==Material.LEATHER_LEGGINGS||item.getType()==Material.IRON_LEGGINGS||item.getType()==Material.GOLD_LEGGINGS||item.getType()==Material.DIAMOND_LEGGINGS) {
				player.getInventory().setLeggings(item);
			} else if(item.getType()==Material.LEATHER_CHESTPLATE||item.getType()==Material.IRON_CHESTPLATE||item.getType()==Material.GOLD_CHESTPLATE||item.getType()==Material.DIAMOND_CHESTPLATE) {
				player.getInventory().setChestplate(item);
			} else if(item.getType()==Material.LEATHER_HELMET||item.getType()==Material.IRON_HELMET||item.getType()==Material.GOLD_HELMET||item.getType()==Material.DIAMOND_HELMET) {
				player.getInventory().setHelmet(item);
			} else {
				player.getInventory().addItem(item);
			}
		}
	}
	
	public void setMain(Duels Main) {
		main = Main;
	}
	
	public Player getPlayer() {
		try {
			// The player is looked up by the stored name on every call. The catch turns a failure,
			// such as an unset main, into null.
			return main.getServer().getPlayer(Name);
		} catch (Exception e) {
			return null;
		}
	}
	
	//Duel Inventory Methods
	
	public void setInventory(ItemStack[] inv) {
		// Null slots stay null at the same index, so getInventory can rebuild the exact slot
		// layout.
		SItemStack[] inven = new SItemStack[inv.length];
		for(int w = 0; w<inv.length; w+=1) {
			ItemStack stack = inv[w];
			SItemStack sStack = null;
			if(stack!=null) {
				sStack = new SItemStack(stack);
			}
			inven[w] = sStack;
		}
		Inv = inven;
	}
	
	public ItemStack[] getInventory() {
		// Inv is null until setInventory has run, so that call must come first.
		ItemStack[] inven = new ItemStack[Inv.length];
		for(int w = 0; w<Inv.length; w+=1) {
			SItemStack sStack = Inv[w];
			ItemStack stack = null;
			if(sStack!=null) {
				stack = sStack.getItemStack();
			}
			inven[w] = stack;
		}
		return inven;
	}
		
	//Cuboid
	
	public void pos1(Player player) {
		// A null argument falls back to looking up the online player by the stored name.
		if (player == null) player = main.getServer().getPlayer(this.Name);
		this.loc1 = player.getLocation();
		player.sendMessage(ChatColor.GREEN + "Set Pos 1");
	}
	
	public void pos2(Player player) {
		if (player == null) player = main.getServer().getPlayer(this.Name);
		this.loc2 = player.getLocation();
		player.sendMessage(ChatColor.GREEN + "Set Pos 2");
	}
	
	//Win/Loss
	
	public int addKill() {
		// The arena is released by whichever side's result is recorded first, so either addKill or
		// Killed frees it.
		if(arenaImIn!=null && arenaImIn.inUse) {
			arenaImIn.inUse = false;
		}
		// The return value is the number of points gained in this call. For example, a duel win
		// that brings the streak to 10 gives 3 + 20 = 23.
		int duelPointsBefore = DuelPoints;
		Player player = main.getServer().getPlayer(Name);
		kills+=1;
		killsInARow+=1;
		if(inDuel) {
			DuelPoints+=3;
		}
		// The bonus is twice the streak and is paid only when the streak equals 10, 25, 50, 100,
		// 250, 500 or 1000 exactly. A streak of 11 earns nothing extra.
		if(killsInARow==10) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		} else if(killsInARow==25) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		} else if(killsInARow==50) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		} else if(killsInARow==100) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		} else if(killsInARow==250) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		} else if(killsInARow==500) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		} else if(killsInARow==1000) {
			main.getServer().broadcastMessage(ChatColor.GOLD+player.getDisplayName()+" has reached a "+ChatColor.RED+killsInARow+ChatColor.GOLD+" kill streak.");
			player.sendMessage(ChatColor.GREEN+"You Have Been Awarded "+ChatColor.GOLD+(killsInARow*2)+ChatColor.GREEN+" Free Duel Points!!!");
			DuelPoints+=(killsInARow*2);
		}
		return DuelPoints-duelPointsBefore;
	}
	
	public void Killed() {
		if(arenaImIn!=null && arenaImIn.inUse) {
			arenaImIn.inUse = false;
		}
		// Only the streak resets; the total kills and points are kept.
		killsInARow = 0;
		deaths+=1;
	}
}
