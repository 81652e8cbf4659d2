// Stand-in for a Minecraft server, which is not rebuilt here: it loads the plugin as a host does and
// its console plays the players, one line each (see the README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	private final Server server;
	private final Permission permission = new Permission();

	private Console(PrintStream out, boolean vault) {
		server = new Server(out);
		if(vault) {
			server.getServicesManager().register(Permission.class, permission);
		}
	}

	/** With the argument vault, Vault's permission service is registered before the plugin loads. */
	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), System.out, Arrays.asList(args).contains("vault"));
	}

	/** Enables the plugin, plays the lines until stop or the end of input, then disables it. */
	public static void run(BufferedReader in, PrintStream out, boolean vault) throws Exception {
		Console console = new Console(out, vault);
		JavaPlugin plugin = console.server.loadPlugin();
		plugin.onEnable();
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split("\\s+");
			if(words.length > 1) {
				console.play(console.server.join(words[0]), words, line.trim());
			}
		}
		plugin.onDisable();
	}

	private void play(Player player, String[] words, String line) {
		PlayerInventory inventory = player.getInventory();
		Event event = null;
		switch(words[1]) {
		case "join":
			break;
		case "quit":
			server.quit(player);
			break;
		case "kick":
			call(new PlayerKickEvent(player));
			// The player quits even when a handler cancels the kick, unlike Bukkit, where a
			// cancelled kick keeps them on the server.
			server.quit(player);
			break;
		case "op":
			player.setOp(true);
			break;
		case "grant":
			permission.grant(player, words[2]);
			break;
		case "move":
			// The location changes before the event, and cancelling it only prints (cancelled),
			// unlike Bukkit, where a cancelled move puts the player back where they came from.
			player.setLocation(location(player, words));
			event = call(new PlayerMoveEvent(player));
			break;
		case "tp":
			player.teleport(location(player, words));
			break;
		case "give":
			inventory.addItem(new ItemStack(material(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1, (short) 0));
			break;
		case "hold":
			inventory.setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "inv":
			server.print(player.getName() + " inventory " + items(inventory.getContents()) + " armour " + items(inventory.getArmorContents()) + " hand " + player.getItemInHand());
			break;
		case "click":
			event = call(new PlayerInteractEntityEvent(player, server.join(words[2])));
			break;
		case "hit":
			event = damage(server.join(words[2]), player, words.length > 3 ? words[3] : "4");
			break;
		case "hurt":
			event = damage(player, new Entity(player.getLocation()), words.length > 2 ? words[2] : "4");
			break;
		case "die":
			die(player);
			break;
		case "sign":
			Block sign = block(player, words);
			sign.setType(Material.SIGN_POST);
			SignChangeEvent change = new SignChangeEvent(sign, player, new String[] {words[5], words[6], "", ""});
			event = call(change);
			// The lines reach the sign unless the event was cancelled or the sign removed.
			if(!event.isCancelled() && sign.getType() == Material.SIGN_POST) {
				for(int i = 0; i < 4; i++) {
					sign.getState().setLine(i, change.getLines()[i]);
				}
			}
			break;
		case "use":
			event = call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(player, words)));
			break;
		case "drop":
			event = call(new PlayerDropItemEvent(player));
			if(!event.isCancelled()) {
				server.print(player.getName() + " dropped " + player.getItemInHand());
				inventory.setItemInHand(null);
			}
			break;
		case "pickup":
			event = call(new PlayerPickupItemEvent(player));
			if(!event.isCancelled()) {
				inventory.addItem(new ItemStack(material(words[2])));
			}
			break;
		default:
			if(words[1].startsWith("/")) {
				server.dispatchCommand(player, line.substring(words[0].length()).trim().substring(1));
			} else {
				server.print("Unknown action " + words[1]);
			}
		}
		if(event != null && event.isCancelled()) {
			server.print("(cancelled)");
		}
	}

	private Event call(Event event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** If no handler cancels the hit, the damage comes off the player's health, and at 0 they die. */
	private Event damage(Player player, Entity damager, String amount) {
		Event event = call(new EntityDamageByEntityEvent(damager, player));
		if(!event.isCancelled()) {
			// Worn armour takes nothing off the damage here, unlike the game, where armour lessens
			// it.
			player.setHealth(Math.max(0, player.getHealth() - Integer.parseInt(amount)));
			server.print(player.getName() + " health " + player.getHealth());
			if(player.getHealth() == 0) {
				die(player);
			}
		}
		return event;
	}

	/** The drops are the inventory; the player respawns at the world spawn, healed and empty handed. */
	private void die(Player player) {
		// Only the 36 slots are dropped, yet the armour is cleared too, unlike the game, where a
		// death without keepInventory drops the armour as well.
		List<ItemStack> drops = items(player.getInventory().getContents());
		call(new PlayerDeathEvent(player, drops));
		server.print(player.getName() + " died" + (drops.isEmpty() ? "" : ", dropping " + drops));
		PlayerInventory inventory = player.getInventory();
		inventory.clear();
		inventory.setHelmet(null);
		inventory.setChestplate(null);
		inventory.setLeggings(null);
		inventory.setBoots(null);
		player.setHealth(20);
		player.setLocation(player.getWorld().getSpawnLocation());
	}

	/** The slots that hold an item. */
	private List<ItemStack> items(ItemStack[] slots) {
		List<ItemStack> items = new ArrayList<ItemStack>(Arrays.asList(slots));
		items.removeIf(Objects::isNull);
		return items;
	}

	private Location location(Player player, String[] words) {
		return new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	private Block block(Player player, String[] words) {
		return player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	/** By numeric id or by name. */
	private Material material(String item) {
		return item.matches("\\d+") ? Material.getMaterial(Integer.parseInt(item)) : Material.getMaterial(item.toUpperCase());
	}
}
