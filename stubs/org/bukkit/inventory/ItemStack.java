// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private int amount;
	private final short damage;
	private byte data;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemStack(int type, int amount, short damage, Byte data) {
		this(Material.getMaterial(type), amount, damage);
		this.data = data;
	}

	/** A copy that keeps amount, damage, data and enchantments. */
	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.damage);
		data = stack.data;
		enchantments.putAll(stack.enchantments);
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return damage;
	}

	public MaterialData getData() {
		return new MaterialData(data);
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** Written as the kit strings of config.yml read: item[:damage][@amount], then enchantments. */
	public String toString() {
		return type + (damage != 0 ? ":" + damage : "") + "@" + amount + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
