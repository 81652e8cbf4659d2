/*
 * Keeps an item's type id, amount, durability and data byte as plain fields so inventories can be
 * Java-serialized. getItemStack builds a new ItemStack from these four values only.
 */
package me.dallador.Duels;

import java.io.Serializable;

import org.bukkit.inventory.ItemStack;

public class SItemStack implements Serializable {

	//Normal Variables 
	int Id;
	int Amount;
	short Durabillity;
	byte Data;
	
	//Set Normal Variables
	public SItemStack(ItemStack item) {
		Id = item.getTypeId();
		Amount = item.getAmount();
		Durabillity = item.getDurability();
		Data = item.getData().getData();
	}
	
	//Get ItemStack
	@SuppressWarnings("deprecation")
	public ItemStack getItemStack() {
		return new ItemStack(Id, Amount, Durabillity, Data);
	}
}
