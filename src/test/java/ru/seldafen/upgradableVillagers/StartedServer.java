package ru.seldafen.upgradableVillagers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

import standin.StandInServer;

/**
 * Starts the plug-in as the README's start does, and gives what each input line prints.
 */
class StartedServer {
	
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final StandInServer server;
	
	StartedServer() throws Exception {
		server = new StandInServer(new PrintStream(printed, true, "UTF-8"));
		server.enable();
	}
	
	String run(String line) throws Exception {
		printed.reset();
		server.handle(line);
		return printed.toString("UTF-8");
	}
	
	/** The inventory that player has open, or null. */
	static Inventory openBy(String name) {
		InventoryView view = Bukkit.getPlayer(name).getOpenInventory();
		return view == null ? null : view.getTopInventory();
	}

}
