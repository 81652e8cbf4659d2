// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.inventory;

public class Inventory {

	/** An empty slot is null. */
	protected ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = items.clone();
	}

	public void clear() {
		contents = new ItemStack[contents.length];
	}

	/** Puts a copy of each item into the first free slot; items without room are dropped. */
	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			for(int slot = 0; slot < contents.length; slot++) {
				if(contents[slot] == null) {
					contents[slot] = new ItemStack(item);
					break;
				}
			}
		}
	}
}
