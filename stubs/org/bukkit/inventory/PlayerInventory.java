// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * The 36 slots of a player, the first nine being the hotbar, and the four armour slots. clear()
 * empties the 36 slots and leaves the armour on.
 */
public class PlayerInventory extends Inventory {

	private final ItemStack[] armour = new ItemStack[4];
	private int held = 0;

	/** An AIR stack when the hand is empty, never null. */
	public ItemStack getItemInHand() {
		return contents[held] != null ? contents[held] : new ItemStack(Material.AIR);
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public void setItemInHand(ItemStack item) {
		contents[held] = item;
	}

	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	public void setBoots(ItemStack item) {
		armour[0] = item;
	}

	public void setLeggings(ItemStack item) {
		armour[1] = item;
	}

	public void setChestplate(ItemStack item) {
		armour[2] = item;
	}

	public void setHelmet(ItemStack item) {
		armour[3] = item;
	}
}
