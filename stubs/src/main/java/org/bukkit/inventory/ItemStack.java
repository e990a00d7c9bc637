// Stand-in for the Bukkit server API: a stack of one material with its data value and meta.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private final Meta meta = new Meta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	/** The data value, such as the colour of a stained glass pane. */
	public short getDurability() {
		return durability;
	}

	/** A copy of the meta: changes count only once it is set back. */
	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta.setDisplayName(itemMeta.getDisplayName());
		meta.setLore(itemMeta.getLore());
		return true;
	}

	private static final class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;

		Meta copy() {
			Meta copy = new Meta();
			copy.setDisplayName(displayName);
			copy.setLore(lore);
			return copy;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		@Override
		public void setLore(List<String> lines) {
			lore = lines == null ? null : new ArrayList<String>(lines);
		}
	}
}
