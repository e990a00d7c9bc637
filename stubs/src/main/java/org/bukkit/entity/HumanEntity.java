// Stand-in for the Bukkit server API: a human who has an inventory and can open others.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
	String getName();

	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	/** The inventory this human has open, or null. */
	InventoryView getOpenInventory();

	void closeInventory();
}
