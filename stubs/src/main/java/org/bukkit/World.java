// Stand-in for the Bukkit server API: a world, where items can be dropped on the ground.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World {
	void dropItem(Location location, ItemStack item);
}
