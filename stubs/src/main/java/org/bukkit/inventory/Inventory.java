// Stand-in for the Bukkit server API: a titled row of item slots.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	String getTitle();

	/** The item in that slot, or null when it is empty. */
	ItemStack getItem(int index);

	/** Puts the item in that slot; null empties it. */
	void setItem(int index, ItemStack item);

	/** Puts the items in the first empty slots and gives back those that found no room, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
