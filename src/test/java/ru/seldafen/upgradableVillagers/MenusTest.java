package ru.seldafen.upgradableVillagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.seldafen.upgradableVillagers.StartedServer.openBy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MenusTest {
	
	@ParameterizedTest
	@CsvSource({"alchemist, Алхимик", "farmer, Фермер", "armorer, Оружейник"})
	void commandOpensMainMenuWhoseButtonsOpenBuyQuestAndSoon(String command, String villager) throws Exception {
		StartedServer server = new StartedServer();
		String player = "menus_" + command;
		server.run("join " + player);
		// The console gets no output: no menu, no message, and no "Unknown command" either, so the
		// command is declared.
		assertEquals("", server.run("console /" + command));
		
		server.run(player + " /" + command);
		Inventory main = openBy(player);
		assertEquals("§0§l" + villager, main.getTitle());
		assertEquals("§6§nКупить §r§6❖", main.getItem(11).getItemMeta().getDisplayName());
		assertEquals("§6§l▅ §fВам доступны товары уровня: §60", main.getItem(11).getItemMeta().getLore().get(5));
		assertEquals("§e§nУлучшить", main.getItem(13).getItemMeta().getDisplayName());
		assertEquals("§6§nПродать §r§6❖", main.getItem(15).getItemMeta().getDisplayName());
		assertNotNull(main.getItem(25), "the right edge mirrors the left");
		
		// Slot 27 is the first of the player's own, below the 27-slot menu.
		Bukkit.getPlayer(player).getInventory().addItem(new ItemStack(Material.BREAD));
		assertTrue(server.run(player + " shiftclick 27").endsWith("click on slot 27 cancelled\n"));
		assertEquals(Material.BREAD, Bukkit.getPlayer(player).getInventory().getItem(0).getType());
		assertNull(main.getItem(3));
		
		// Slot 11 replaces the open view with the buy menu, so the main menu is opened again with
		// the command before the next button is tested.
		assertTrue(server.run(player + " click 11").endsWith("click on slot 11 cancelled\n"));
		assertEquals("§0§l" + villager + " §0/ Уровень: §0§l?", openBy(player).getTitle());
		
		server.run(player + " /" + command);
		assertTrue(server.run(player + " click 13").endsWith("click on slot 13 cancelled\n"));
		assertEquals(Material.BOOK_AND_QUILL, openBy(player).getItem(10).getType());
		assertTrue(server.run(player + " click 10").endsWith("click on slot 10 cancelled\n"));
		// Clicking the book in the upgrade menu closes the player's inventory.
		assertNull(openBy(player));
		
		server.run(player + " /" + command);
		String soon = server.run(player + " click 15");
		// The title line has no " / " part because the subtitle sent is empty.
		assertTrue(soon.contains("[" + player + "] title: §cСкоро\n"), soon);
		assertTrue(soon.endsWith("click on slot 15 cancelled\n"), soon);
	}

}
