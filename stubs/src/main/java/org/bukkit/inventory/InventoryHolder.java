// Stand-in for the Bukkit server API: whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
