package ru.seldafen.upgradableVillagers;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
	
	/**
	 * Turns '&' colour codes into the ones the client shows, e.g. "&6" becomes gold.
	 */
	public static String text(String txt) {
		return ChatColor.translateAlternateColorCodes('&', txt);
	}
	
	/**
	 * One item of that material, named with its '&' codes turned. The lore lines are taken as
	 * they are.
	 */
	public static ItemStack namedAndloredItem(Material material, String name, ArrayList<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(text(name));
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Puts the item into the player's inventory; what finds no room there drops at their feet.
	 */
	public static void give(Player p, ItemStack item) {
		p.getInventory().addItem(item).values().forEach(left -> p.getWorld().dropItem(p.getLocation(), left));
	}

}
