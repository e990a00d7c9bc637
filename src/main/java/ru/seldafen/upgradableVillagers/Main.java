/*
 * Sets the plugin up when the server enables it. The three villager classes and the three quest
 * classes are registered as event listeners, and then the three villager commands are given
 * executors.
 */
package ru.seldafen.upgradableVillagers;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.seldafen.upgradableVillagers.quests.AlchemistQuest;
import ru.seldafen.upgradableVillagers.quests.ArmorerQuest;
import ru.seldafen.upgradableVillagers.quests.FarmerQuest;
import ru.seldafen.upgradableVillagers.villagers.Alchemist;
import ru.seldafen.upgradableVillagers.villagers.Armorer;
import ru.seldafen.upgradableVillagers.villagers.Farmer;

public class Main extends JavaPlugin {
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new Alchemist(), this); 
		Bukkit.getPluginManager().registerEvents(new Farmer(), this);
		Bukkit.getPluginManager().registerEvents(new Armorer(), this);
		
		Bukkit.getPluginManager().registerEvents(new AlchemistQuest(), this);
		Bukkit.getPluginManager().registerEvents(new FarmerQuest(), this);
		Bukkit.getPluginManager().registerEvents(new ArmorerQuest(), this);
		

		// These executors are new instances, not the objects registered as listeners above. The
		// quests reach villager levels through static fields. Each command name must be declared
		// in plugin.yml, or getCommand returns null.
		getCommand("alchemist").setExecutor(new Alchemist());
		getCommand("farmer").setExecutor(new Farmer());

		getCommand("armorer").setExecutor(new Armorer());

	}

}
