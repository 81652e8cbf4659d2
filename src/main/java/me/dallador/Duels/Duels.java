/*
 * Runs a dueling plugin. On enable it loads kit item sets from the config, hooks Vault permissions
 * if a provider is registered, and restores three serialized lists (duellers, duel areas, duel
 * arenas) from files under plugins/easyDuel; on disable it writes them back. Commands under /duels
 * or /d are dispatched in onCommand by their first argument, and the helper methods below find,
 * create or remove records in those shared lists by case-insensitive name. Restored records get
 * setMain(this) so they can reach the plugin, and getDueller registers a new record the first time
 * a player is looked up.
 */
package me.dallador.Duels;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Duels extends JavaPlugin{

			/**
			 * Maps each trigger item's material to the item array built from that config slot's
			 * items list; if two slots use the same trigger material, the later slot's array
			 * replaces the earlier one.
			 */
			public HashMap<Material, ItemStack[]> inventories = new HashMap<Material, ItemStack[]>();
			/**
			 * Holds the trigger item of config slot n at index n-1; slots whose inuse flag is
			 * false stay null.
			 */
			public ItemStack[] duelAreaInv = new ItemStack[9];
			/**
			 * Set to false in onEnable when Vault offers no Permission provider; hasPerms then
			 * decides by operator status alone.
			 */
			public boolean usingPerms = true;
			
			/**
			 * Vault permission provider, filled by setupPermissions; stays null when none is
			 * registered.
			 */
			public static Permission perms = null;

		    private final DuelsPlayerListener playerListener = new DuelsPlayerListener(this);
		    private final DuelsBlockListener blockListener = new DuelsBlockListener(this);

			/**
			 * Raw lists holding Dueller, DuelArea and DuelsArenas objects respectively; onEnable
			 * replaces each one with the list read from disk, and every reader casts elements back
			 * to those types.
			 */
			transient ArrayList Duellers = new ArrayList();
			transient ArrayList DuelAreas = new ArrayList();
			transient ArrayList DuelArenas = new ArrayList();
			
		/**
		 * For each of the nine config slots marked inuse, parses the trigger string with
		 * getMaterial into duelAreaInv, turns every string in the slot's items list into a stack,
		 * and stores the array under the trigger's material. copyDefaults(true) comes first so
		 * missing keys resolve from the bundled defaults, and saveConfig at the end writes those
		 * defaults into the file. The map is never cleared, so a second call only overwrites
		 * matching keys.
		 */
		public void setUpInvs(){

			getConfig().options().copyDefaults(true);
			List<String> slot1 =    getConfig().getStringList("inventories.slot1.items");
		    List<String> slot2 =    getConfig().getStringList("inventories.slot2.items");
		    List<String> slot3 =    getConfig().getStringList("inventories.slot3.items");
		    List<String> slot4 =    getConfig().getStringList("inventories.slot4.items");
		    List<String> slot5 =    getConfig().getStringList("inventories.slot5.items");
		    List<String> slot6 =    getConfig().getStringList("inventories.slot6.items");
		    List<String> slot7 =    getConfig().getStringList("inventories.slot7.items");
		    List<String> slot8 =    getConfig().getStringList("inventories.slot8.items");
		    List<String> slot9 =    getConfig().getStringList("inventories.slot9.items");
		    
		    String key;
		    ItemStack keyItem;
		    ItemStack[] i1;
		    ItemStack[] i2;
		    ItemStack[] i3;
		    ItemStack[] i4;
		    ItemStack[] i5;
		    ItemStack[] i6;
		    ItemStack[] i7;
		    ItemStack[] i8;
		    ItemStack[] i9;
		    
		    // A trigger string that names no known material yields an AIR stack, so that slot's
		    // items are then stored under AIR.
		    if(getConfig().getBoolean("inventories.slot1.inuse")){
		    	key = getConfig().getString("inventories.slot1.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[0] = keyItem;

		    	
		    	 
		    	 i1 = new ItemStack[slot1.size()];
		    	
		    	 for(int i = 0; i < slot1.size(); i++){
		     	    // getMaterial already returns a full stack with amount and damage; wrapping it
		     	    // in new ItemStack copies it into the array.
		     	    i1[i] = new ItemStack(getMaterial(slot1.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i1);
		    }
		    if(getConfig().getBoolean("inventories.slot2.inuse")){
		    	key = getConfig().getString("inventories.slot2.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[1] = keyItem;

		    	
		    	 
		    	 i2 = new ItemStack[slot2.size()];
		    	
		    	 for(int i = 0; i < slot2.size(); i++){
		     	    i2[i] = new ItemStack(getMaterial(slot2.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i2);
		    }
		    if(getConfig().getBoolean("inventories.slot3.inuse")){
		    	key = getConfig().getString("inventories.slot3.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[2] = keyItem;

		    	
		    	 
		    	 i3 = new ItemStack[slot3.size()];
		    	
		    	 for(int i = 0; i < slot3.size(); i++){
		     	    i3[i] = new ItemStack(getMaterial(slot3.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i3);
		    }
		    if(getConfig().getBoolean("inventories.slot4.inuse")){
		    	key = getConfig().getString("inventories.slot4.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[3] = keyItem;

		    	
		    	 
		    	 i4 = new ItemStack[slot4.size()];
		    	
		    	 for(int i = 0; i < slot4.size(); i++){
		     	    i4[i] = new ItemStack(getMaterial(slot4.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i4);
		    }
		    if(getConfig().getBoolean("inventories.slot5.inuse")){
		    	key = getConfig().getString("inventories.slot5.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[4] = keyItem;

		    	
		    	 
		    	 i5 = new ItemStack[slot5.size()];
		    	
		    	 for(int i = 0; i < slot5.size(); i++){
		     	    i5[i] = new ItemStack(getMaterial(slot5.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i5);
		    }
		    if(getConfig().getBoolean("inventories.slot6.inuse")){
		    	key = getConfig().getString("inventories.slot6.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[5] = keyItem;

		    	
		    	 
		    	 i6 = new ItemStack[slot6.size()];
		    	
		    	 for(int i = 0; i < slot6.size(); i++){
		     	    i6[i] = new ItemStack(getMaterial(slot6.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i6);
		    }
		    if(getConfig().getBoolean("inventories.slot7.inuse")){
		    	key = getConfig().getString("inventories.slot7.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[6] = keyItem;

		    	
		    	 
		    	 i7 = new ItemStack[slot7.size()];
		    	
		    	 for(int i = 0; i < slot7.size(); i++){
		     	    i7[i] = new ItemStack(getMaterial(slot7.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i7);
		    }
		    if(getConfig().getBoolean("inventories.slot8.inuse")){
		    	key = getConfig().getString("inventories.slot8.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[7] = keyItem;

		    	
		    	 
		    	 i8 = new ItemStack[slot8.size()];
		    	
		    	 for(int i = 0; i < slot8.size(); i++){
		     	    i8[i] = new ItemStack(getMaterial(slot8.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i8);
		    }
		    
		    if(getConfig().getBoolean("inventories.slot9.inuse")){
		    	key = getConfig().getString("inventories.slot9.ItemTrigger");
		    	keyItem = getMaterial(key);
		    	duelAreaInv[8] = keyItem;

		    	 
		    	 i9 = new ItemStack[slot9.size()];
		    	
		    	 for(int i = 0; i < slot9.size(); i++){
		     	    i9[i] = new ItemStack(getMaterial(slot9.get(i)));
		    	 }
		    	 inventories.put(keyItem.getType(), i9);
		    }
		    
		    saveConfig();

	}
		// Parses "item[:damage][@amount]", where item is a numeric id or a material name
		private ItemStack getMaterial(String key){ 
			
			// Splits on "@" first, then on ":". Example: "12:3@2" gives amountParts ["12:3","2"]
			// and itemParts ["12","3"], so id 12, damage 3, amount 2; "stone" gives id 0, damage
			// 0, amount 1 and a lookup by name.
			String[] amountParts = key.split("@");
			String[] itemParts = amountParts[0].split(":");
			
			String damageText = "0";
			if(itemParts.length > 1){
				damageText = itemParts[1];
			}
			String itemText = itemParts[0];
			
			String amountText = "1";
			if(amountParts.length > 1){
				amountText = amountParts[1];
			}
			
			// A text that does not parse as an integer leaves itemId at 0, and any id of 0 or
			// below falls through to the name lookup.
			int itemId = 0;
			try{
				itemId = Integer.parseInt(itemText);
			}catch(Exception e){
				itemId = 0;
			}
			
			String itemName = itemText.toUpperCase(Locale.ENGLISH);
			// These two parses are not caught, so a non-numeric amount or damage throws
			// NumberFormatException out of getMaterial and on out of setUpInvs.
			int itemAmount = Integer.parseInt(amountText);
			int itemDamage = Integer.parseInt(damageText);
			
			Material material = null;

			if(itemId > 0){
				material =  Material.getMaterial(itemId);
			}else{
				material =  Material.getMaterial(itemName);
			}
			
			// When neither lookup finds a material the result stays a plain AIR stack, ignoring
			// the parsed amount and damage.
			ItemStack theItem = new ItemStack(Material.AIR);
			if(material != null){
				// Damage is narrowed to short, so values outside -32768..32767 wrap around.
				theItem = new ItemStack(material, itemAmount, (short) itemDamage);
				theItem.setAmount(itemAmount);
			}

			// Every bow built here, trigger items included, gets Infinity at level 1.
			if(theItem.getType() == Material.BOW){
				theItem.addEnchantment(Enchantment.ARROW_INFINITE, 1);
			}

			return theItem;
		}	
		/**
		 * Returns false when no Permission service is registered or its provider is null;
		 * otherwise perms holds the provider.
		 */
		private boolean setupPermissions()
		{
			  RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
			  if(rsp == null){
				  return false;
			  }
			  perms = rsp.getProvider();
			  return perms != null;
		}
		
		/**
		 * Before saving, players still in a duel are sent to the spawn of the world they are in
		 * and have their flag and request cleared, so no dueller is saved with inDuel true.
		 */
		public void onDisable() {

			  // Walks every dueller; only those flagged inDuel are moved to the spawn of the world
			  // they are standing in.
			  for(int i = 0; i < Duellers.size(); i++){
				  Dueller dueller = (Dueller)Duellers.get(i);
				  
				  if(dueller.inDuel == true){
					  
					  // The partner named in request is sent to the spawn of this dueller's world;
					  // the partner's own flag is cleared only if the loop later reaches its
					  // record while it is still marked inDuel.
					  if(dueller.inDuel == true && dueller.request.equals("") == false){
						  Dueller other = getDueller(getServer().getPlayer(dueller.request));
						  other.getPlayer().teleport(getServer().getWorld(dueller.getPlayer().getWorld().getName()).getSpawnLocation());
					  }
					  dueller.inDuel = false;
					  dueller.request = "";
					  dueller.getPlayer().teleport(getServer().getWorld(dueller.getPlayer().getWorld().getName()).getSpawnLocation());
				  }
				  
			  }
			  
			  // Each list is saved in its own try block so a failure on one file still lets the
			  // other two be written; mkdir does nothing when the directory already exists. Paths
			  // are relative to the server's working directory.
			  try{
					new File("plugins/easyDuel").mkdir();
					SLAPI.save(Duellers, "plugins/easyDuel/Duellers.bin");
				}catch (Exception e){
					e.printStackTrace();
				}
			  try{
					new File("plugins/easyDuel").mkdir();
					SLAPI.save(DuelAreas, "plugins/easyDuel/DuelAreas.bin");
				}catch (Exception e){
					e.printStackTrace();
				}
			  try{
					new File("plugins/easyDuel").mkdir();
					SLAPI.save(DuelArenas, "plugins/easyDuel/DuelArenas.bin");
				}catch (Exception e){
					e.printStackTrace();
				}
			  Logger log = getLogger();
		      log.info( "Duels V 0.1 for minecraft 1.2.5 has now been disabled" );
		}
		
		
		/**
		 * Without Vault only operators pass; with Vault the answer comes from perms.has. Each call
		 * logs the flag and the result at info level.
		 */
		public boolean hasPerms(Player player, String permission){
			getLogger().info(usingPerms + "");
			if(usingPerms == false){

				if(player.isOp()){return true;}else{return false;}
			}
			
			getLogger().info("hasPerms: " + player.getName() + ", " + permission + ", " + perms.has(player, permission));
			
			return perms.has(player, permission);
		}

	    /**
	     * Registers both listeners, builds the kit inventories, then tries Vault before loading
	     * the saved lists, so usingPerms is settled before any command can run.
	     */
	    public void onEnable() {
	    	
	    	PluginManager pm = getServer().getPluginManager();
	        pm.registerEvents(playerListener, this);
	        pm.registerEvents(blockListener, this);
	        Logger log = getLogger();

	        setUpInvs();
	        
	        if(!setupPermissions()){
	        	log.info("Unable To Contact Vault - not using Permissions");
	        	usingPerms = false;
	        }else{
	      	  log.info("Hooked Into Vault Permissions");
	      	  
	        }
	        
	        try{

	              // If loading throws, the field keeps the empty list it was initialised with and
	              // that list is saved, creating the file for the next start.
	              Duellers = (ArrayList)SLAPI.load("plugins/easyDuel/Duellers.bin");
	          
	              for(int w = 0; w < Duellers.size(); w++){
	      	    	  Dueller dueller = (Dueller)Duellers.get(w);
	      	    	  // Every restored record is handed this plugin instance before any other code
	      	    	  // uses it.
	      	    	  dueller.setMain(this);
	      	      }
	            }catch (Exception e){
	              log.info("Could Not Find Duellers.bin reverting to default information and attempting to create file");
	              try{
	      			new File("plugins/easyDuel").mkdir();
	      			SLAPI.save(Duellers, "plugins/easyDuel/Duellers.bin");
	      		}catch (Exception exc){
	      			exc.printStackTrace();
	      		}
	            }
	        try{

	              DuelAreas = (ArrayList)SLAPI.load("plugins/easyDuel/DuelAreas.bin");
	          
	              for(int w = 0; w < DuelAreas.size(); w++){
	      	    	  DuelArea area = (DuelArea)DuelAreas.get(w);
	      	    	  area.setMain(this);
	      	      }
	            }catch (Exception e){
	              log.info("Could Not Find DuelAreas.bin reverting to default information and attempting to create file");
	              try{
	      			new File("plugins/easyDuel").mkdir();
	      			SLAPI.save(DuelAreas, "plugins/easyDuel/DuelAreas.bin");
	      		}catch (Exception exc){
	      			exc.printStackTrace();
	      		}
	            }
	        try{

	              DuelArenas = (ArrayList)SLAPI.load("plugins/easyDuel/DuelArenas.bin");
	          
	              for(int w = 0; w < DuelArenas.size(); w++){
	            	  DuelsArenas arena = (DuelsArenas)DuelArenas.get(w);
	      	    	  arena.setMain(this);
	      	      }
	            }catch (Exception e){
	              log.info("Could Not Find DuelArenas.bin reverting to default information and attempting to create file");
	              try{
	      			new File("plugins/easyDuel").mkdir();
	      			SLAPI.save(DuelArenas, "plugins/easyDuel/DuelArenas.bin");
	      		}catch (Exception exc){
	      			exc.printStackTrace();
	      		}
	            }
	        log.info("Loaded Info: Duellers, " + Duellers.size() + ", DuelAreas, " + DuelAreas.size() + ", DuelArenas, " + DuelArenas.size() );

	        log.info("Duels V" + this.getDescription().getVersion() + " for minecraft 1.2.5 has now been enabled" );
	    }
	    

	    /**
	     * Gathers arenas whose inUse flag is false and picks one at random, or returns null when
	     * none are free. Example: three free arenas give nextInt(3), an index from 0 to 2; a
	     * single free arena is returned directly.
	     */
	    public DuelsArenas getFreeDuelArena(){
	    	
	    	DuelsArenas Arena = null;
	    	
	    	ArrayList<DuelsArenas> freeArenas = new ArrayList<DuelsArenas>();
	    	
	    	for(int w = 0; w < DuelArenas.size(); w++){
	    		DuelsArenas arena = (DuelsArenas) DuelArenas.get(w);
	    		if(arena.inUse == false){
	    			freeArenas.add(arena);
	    		}
	    	}
	    	
	    	Random random = new Random();
	    	
	    	if(freeArenas.size() > 0){
	    		if(freeArenas.size() > 1){
	    			Arena = freeArenas.get(random.nextInt(freeArenas.size()));
	    		}else{
	    			Arena = freeArenas.get(0);
	    		}
	    	}
	    	return Arena;
	    }
	    
	    /**
	     * Only players are served; any other sender gets a message and false, which makes Bukkit
	     * show the command's usage text. Subcommands are checked by separate case-insensitive ifs
	     * on the first argument, and the method returns true on every player path except the Pay
	     * errors.
	     */
	    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	        if(sender instanceof Player){
	        	Player player = (Player) sender;
	        	String[] split = args;
	        	if(cmd.getName().equalsIgnoreCase("Duels") || cmd.getName().equalsIgnoreCase("D"))
	        	{

		       	  // With no arguments the plugin info block is shown instead of a subcommand.
		       	  if((split.length) < 1){
		       		  
		       		  player.sendMessage(ChatColor.GREEN + "______.oO Duels - Plugin Info Oo.______");
		       		  player.sendMessage(ChatColor.GOLD + "Author: " + ChatColor.GREEN + "Kestrelwood");
		       		  player.sendMessage(ChatColor.GOLD + "Version: " + ChatColor.GREEN + this.getDescription().getVersion());
		       		  player.sendMessage(ChatColor.GOLD + "easyDuel, " + ChatColor.GREEN + this.getDescription().getDescription());
		       		  player.sendMessage(ChatColor.GREEN + "use /d or /duels to use this plugin" );
		       		  player.sendMessage(ChatColor.GREEN + "if you are unsure about commands go onto the bukkitdev page" );
		       	  }

	        		
	        		if((split.length) > 0){
	        			
	        			if(split[0].equalsIgnoreCase("Info")){
	        				
	        				// getDueller creates and registers a record if none exists, so Info on
	        				// a new player shows and stores default stats.
	        				Dueller Player1 = getDueller(player);
	        				
	        				player.sendMessage(ChatColor.GREEN + "______.oO Duels - Your Info Oo.______");
	        				player.sendMessage(ChatColor.GREEN + "Duel Points: " + ChatColor.RED + Player1.DuelPoints);
	        				player.sendMessage(ChatColor.GREEN + "Career Kills: " + ChatColor.RED + Player1.kills);
	        				player.sendMessage(ChatColor.GREEN + "Career Deaths: " + ChatColor.RED + Player1.deaths);
	        				player.sendMessage(ChatColor.GREEN + "Current KillStreak: " + ChatColor.RED + Player1.killsInARow);
	        			}
	        			
	        			// Needs easyDuel.setwarp and an existing area name; the warp becomes the
	        			// caller's current location.
	        			if(split[0].equalsIgnoreCase("setWarp")){
	        				if(hasPerms(player, "easyDuel.setwarp")){
	        					if(split.length > 1){
	        						
	        						DuelArea DA = getDuelArea(split[1]);
	        						
	        						if(DA != null){
	        							
	        							DA.setWarp(player.getLocation());
	        							
	        							player.sendMessage(ChatColor.RED + "Set the warp for Duel Area " + split[1]);
	        						}else{
	        							player.sendMessage(ChatColor.RED + "Unable to Find Duel Area " + split[1]);
	        						}
	        					}else{
	        						player.sendMessage(ChatColor.RED + "You Must Include the Name of the Duel Area - /d setWarp <DuelArea Name>");
	        					}
	        				}else{
	        					player.sendMessage(ChatColor.RED + "You do not have permissions to access this command");
	        				}
	        			}
	        			
	        			// Pos1 and Pos2 store the corners that create DuelArea and create
	        			// DuelArena read from the caller's Dueller.
	        			if(split[0].equalsIgnoreCase("Pos1")){
	        				if(hasPerms(player, "easyDuel.create.pos")){
	        					
	        					Dueller Player1 = getDueller(player);
	        					Player1.pos1(player);
	        					
	        				}else{
	        					player.sendMessage(ChatColor.RED + "You do not have permissions to access this command");
	        				}
	        			}
	        			if(split[0].equalsIgnoreCase("Pos2")){
	        				if(hasPerms(player, "easyDuel.create.pos")){
	        					
	        					Dueller Player1 = getDueller(player);
	        					Player1.pos2(player);
	        					
	        				}
	        			}
	        			
	        			// The amount parse here is not caught, so a non-numeric amount throws out
	        			// of onCommand; a negative amount lowers the target's balance, and no
	        			// confirmation is sent.
	        			if(split[0].equalsIgnoreCase("giveDuelPoints")){
	        				if(hasPerms(player, "easyDuel.give.duelPoints")){
	        					
	        					if(split.length > 2){
	        						Player play = getServer().getPlayer(split[1]);
	        						
	        						if(play != null){
	        							
	        							Dueller dueller = getDueller(play);
	        							
	        							dueller.DuelPoints += Integer.parseInt(split[2]);
	        						}else{
	        							player.sendMessage(ChatColor.RED + "Unable to Find Player " + split[1]);
	        						}
	        						
	        					}else{
	        						player.sendMessage(ChatColor.RED + "Incorrect Command Usage: /d giveDuelPoints <name> <amount>");
	        					}
	        				}
	        			}
	        			// The second word selects area or arena; on failure newDuelArea or
	        			// newDuelArena has already told the player to set the points.
	        			if(split[0].equalsIgnoreCase("Create")){
	        				if((split.length) > 1){
	        					
		        				if(split[1].equalsIgnoreCase("DuelArea")){
		        					if(hasPerms(player, "easyDuel.create.duelarea")){
		        						
		        						if((split.length) > 2){
		        							Dueller Player1 = getDueller(player);
		        							if(newDuelArea(Player1, split[2])){
		        								player.sendMessage(ChatColor.GREEN + "Your New Duel Area " + split[2] + " has been created");
		        							}
		        							
		        						}else{
		        							player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d create DuelArea <name>");
		        						}
		        						
		        					}
		        				}
		        				if(split[1].equalsIgnoreCase("DuelArena")){
		        					if(hasPerms(player, "easyDuel.create.duelarena")){
		        						
		        						if((split.length) > 2){
		        							
		        							Dueller Player1 = getDueller(player);
		        							if(newDuelArena(Player1, split[2])){
		        								player.sendMessage(ChatColor.GREEN + "Your New Duel Arena " + split[2] + " has been created");
		        							}
		        						}else{
		        							player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d create DuelArena <name>");
		        						}
		        						
		        					}
		        				}
	        				}else{
	        					player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d create DuelArea <name>");
	        				}
	        			}
	        			
	        			// Scans every area and keeps the last case-insensitive name match.
	        			if(split[0].equalsIgnoreCase("warp")){
	        				if(hasPerms(player, "easyDuel.warp")){
	        					
	        					if((split.length) > 1){
	        						
	        						DuelArea Area = null;
	        						
	        						for(int w = 0; w < DuelAreas.size(); w++){
	        							
	        							DuelArea area = (DuelArea)DuelAreas.get(w);
	        							
	        							if(area.Name.equalsIgnoreCase(split[1])){
	        								Area = area;
	        							}
	        						}
	        						
	        						if(Area != null){
	        							
	        							if(Area.getWarpPoint() != null){
		        							player.teleport(Area.getWarpPoint());
		        							player.sendMessage(ChatColor.GREEN + "You Have Been Teleported to The DuelArea " + split[1]);
		        						}else{
		        							player.sendMessage(ChatColor.RED + "Duel Area " + split[1] + " Does Not Have a Warp Point Set");
		        						}
	        							
	        						}else{
	        							player.sendMessage(ChatColor.RED + "Unable to Find DuelArea " + split[1]);
	        						}
	        						
	        					}else{
	        						player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d warp <DuelArea>");
	        					}
	        					
	        					
	        				}
	        			}
	        			
	        			// Needs no permission. The amount must parse, be above zero and not exceed
	        			// the payer's balance. Example: a payer with 10 points paying 4 ends with
	        			// 6 and the receiver gains 4; paying oneself leaves the balance unchanged
	        			// because payer and reciever are the same record.
	        			if(split[0].equalsIgnoreCase("Pay")){
	        				if((split.length) > 2){
	        					
	        					Player play = getServer().getPlayer(split[1]);
	        					int amount = 0;
	        					
	        					try{
	        						amount = Integer.parseInt(split[2]);
	        					}catch(Exception e){
	        						player.sendMessage(ChatColor.RED + "You Must enter a number! you entered: " + split[2] );
	        						return false;
	        					}
	        					
	        					if(play != null){
	        						
	        						Dueller reciever = getDueller(play);
	        						Dueller payer = getDueller(player);
	        						
	        						if(amount <= 0){
	        							player.sendMessage(ChatColor.RED + "You Must enter a positive number! you entered: " + split[2] );
	        							return false;
	        						}
	        						if(payer.DuelPoints < amount){
	        							player.sendMessage(ChatColor.RED + "You do not have enough Duel Points to pay " + amount);
	        							return false;
	        						}
	        						
	        						payer.DuelPoints -= amount;
	        						reciever.DuelPoints += amount;
	        						
	        					}else{
	        						player.sendMessage(ChatColor.RED + "Unable to Find Player " + split[1]);
	        					}
	        				}else{
	        					player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d Pay <player> <amount>");
	        				}
	        			}
	        			// The success message is sent even when no record matched, since the
	        			// delete methods report nothing.
	        			if(split[0].equalsIgnoreCase("Delete")){
	        				if((split.length) > 1){
		        				if(split[1].equalsIgnoreCase("DuelArea")){
		        					if(hasPerms(player, "easyDuel.delete.duelarea")){
		        						
		        						if((split.length) > 2){
		        							DeleteDuelArea(split[2]);
		        							player.sendMessage(ChatColor.GREEN + "The Duel Area " + split[2] + " has been Deleted");
		        						}else{
		        							player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d delete DuelArea <name>");
		        						}
		        						
		        					}
		        				}
		        				if(split[1].equalsIgnoreCase("DuelArena")){
		        					if(hasPerms(player, "easyDuel.delete.duelarena")){
		        						
		        						if((split.length) > 2){
		        							
		        							DeleteDuelArena(split[2]);
		        							
		        							player.sendMessage(ChatColor.GREEN + "The Duel Arena " + split[2] + " has been Deleted");
		        						}else{
		        							player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d delete DuelArena <name>");
		        						}
		        						
		        					}
		        				}
	        				}else{
	        					player.sendMessage(ChatColor.RED + "Incorrect Command Usage use /d create DuelArea <name>");
	        				}
	        			}
	        		}
	        		
	        			
	        	}
	        	
	        	// The easyDuel command always prints the info block, whatever its arguments.
	        	if(cmd.getName().equalsIgnoreCase("easyDuel"))
	        	{
		       		  player.sendMessage(ChatColor.GREEN + "______.oO Duels - Plugin Info Oo.______");
		       		  player.sendMessage(ChatColor.GOLD + "Author: " + ChatColor.GREEN + "Kestrelwood");
		       		  player.sendMessage(ChatColor.GOLD + "Version: " + ChatColor.GREEN + this.getDescription().getVersion());
		       		  player.sendMessage(ChatColor.GOLD + "easyDuel, " + ChatColor.GREEN + this.getDescription().getDescription());
		       		  player.sendMessage(ChatColor.GREEN + "use /d or /duels to use this plugin" );
		       		  player.sendMessage(ChatColor.GREEN + "if you are unsure about commands go onto the bukkitdev page" );
	        		
	        	}
	        
	        } else {
	        	sender.sendMessage(ChatColor.RED + "You must be a player!");
	        	return false;
	        }
	        return true;
	    }

		/**
		 * Removes every area whose name matches case-insensitively, not just the first.
		 */
		public void DeleteDuelArea(String Name){
			
			for(int w = 0; w < DuelAreas.size(); w++){
				DuelArea Duel = (DuelArea)DuelAreas.get(w);
				if(Duel.Name.equalsIgnoreCase(Name)){
					DuelAreas.remove(w);
					// The next element now sits at w.
					w--;
				}
			}
		}
		
		public void DeleteDuelArena(String Name){
			
			for(int w = 0; w < DuelArenas.size(); w++){
				DuelsArenas Duel = (DuelsArenas)DuelArenas.get(w);
				if(Duel.Name.equalsIgnoreCase(Name)){
					DuelArenas.remove(w);
					// Steps back for the same reason as in DeleteDuelArea, so the element shifted
					// into slot w is still checked.
					w--;
				}
			}
		}
		
		public boolean newDuelArea(Dueller Player1, String Name){
			
			// If pos1 or pos2 has not been set, the constructor call throws and the player is told
			// to set the points; the area is not added and false is returned.
			try{
				// Only the X and Z of each corner are passed, so an area spans every height
				// between them.
				DuelArea newDuel = new DuelArea(this, Player1.loc1.getX(), Player1.loc1.getZ(), Player1.loc2.getX(), Player1.loc2.getZ(), Name);
				DuelAreas.add(newDuel);
			}catch(Exception e){
				Player1.getPlayer().sendMessage(ChatColor.RED + "You Must Set The Points first using /d pos1 and /d pos2");
				return false;
			}
			return true;
		}
		/**
		 * The arena gets copies of both corner locations, so a later /d pos1 or /d pos2 does not
		 * move an existing arena.
		 */
		public boolean newDuelArena(Dueller Player1, String Name){
			
			try{
				// clone throws for a corner not yet set, as getX does in newDuelArea.
				DuelsArenas newDuel = new DuelsArenas(Player1.loc1.clone(), Player1.loc2.clone(), Name, this);
				DuelArenas.add(newDuel);
			}catch(Exception e){
				Player1.getPlayer().sendMessage(ChatColor.RED + "You Must Set The Points first using /d pos1 and /d pos2");
				return false;
			}
			return true;
		}
		
		/**
		 * Builds a record without adding it to Duellers; getDueller does the registering.
		 */
		public Dueller getNewDueller(Player player){

			return new Dueller(player, this);
		}
		public void addDueller(Dueller duel){
			Duellers.add(duel);
		}
		/**
		 * True when any area contains the player; every area is checked without stopping early,
		 * and an area missing its plugin reference gets one first.
		 */
		public boolean PlayerInArea(Player player){
			boolean inArea = false;
			for(int w = 0; w < DuelAreas.size(); w++){
				DuelArea area = (DuelArea)DuelAreas.get(w);
				if(area.main == null){
					area.setMain(this);
				}
				if(area.PlayerInArea(player)){
					inArea = true;
				}
			}
			return inArea;
		}
		/**
		 * Builds a fresh Dueller before searching and discards it if a record with the same name,
		 * ignoring case, exists; with several matches the last one wins. A new record is added and
		 * logged, and a null player returns null.
		 */
		public Dueller getDueller(Player player){
			if(player != null){
				Dueller dueller = getNewDueller(player);
				boolean newduel = true;
				
				for(int w = 0; w < Duellers.size(); w++){
					Dueller Dueller = (Dueller)Duellers.get(w);
					if(Dueller.Name.equalsIgnoreCase(player.getName())){
						dueller = Dueller;
						newduel = false;
					}
				}
				
				Logger log = getLogger();
				
				if(newduel){
					this.addDueller(dueller);
					log.info("Making Dueller: " + player.getName());
				}
				
				return dueller;
			}
			return null;
		}
		
		/**
		 * Returns the last area whose name matches case-insensitively, or null if none does; name
		 * must not be null because equalsIgnoreCase is called on it.
		 */
		public DuelArea getDuelArea(String name){
			DuelArea duelArea = null;
			
			for(int w = 0; w < DuelAreas.size(); w++){
				DuelArea Duel = (DuelArea)DuelAreas.get(w);
				if(Duel.main == null){
					Duel.setMain(this);
				}
				if(name.equalsIgnoreCase(Duel.Name)){
					duelArea = Duel;
				}
			}
			
			return duelArea;
		}
}
