// Stand-in for the Bukkit server API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
	/** The display name, or null when none is set. */
	String getDisplayName();

	void setDisplayName(String name);

	/** A copy of the lore lines, or null when none are set. */
	List<String> getLore();

	/** Keeps its own copy of the lines. */
	void setLore(List<String> lore);
}
