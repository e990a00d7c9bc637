// Stand-in for the Bukkit server API: what a running server offers to Bukkit's static calls.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
	Inventory createInventory(InventoryHolder owner, int size, String title);

	PluginManager getPluginManager();

	/** The online player of that name, or null. */
	Player getPlayer(String name);

	/** The command a plugin.yml declares under that name, or null. */
	PluginCommand getPluginCommand(String name);
}
