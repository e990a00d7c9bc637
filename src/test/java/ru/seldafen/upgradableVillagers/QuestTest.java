package ru.seldafen.upgradableVillagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.seldafen.upgradableVillagers.StartedServer.openBy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class QuestTest {
	
	@ParameterizedTest
	@CsvSource({"alchemist, break COBBLESTONE, 200, 21, GOLDEN_APPLE", "farmer, break carrot, 16, 21, GOLDEN_APPLE",
			"armorer, kill skeleton, 15, 23, DIAMOND_BLOCK"})
	void questGoalRaisesTrustToOneAndOpensTheLevelOneGood(String command, String action, int goal, int slot,
			Material good) throws Exception {
		StartedServer server = new StartedServer();
		String player = "quester_" + command;
		server.run("join " + player);
		String other = "newcomer_" + command;
		server.run("join " + other);
		// The newcomer stays at level 0 but has coins, so a refused purchase can't be put down to
		// a short purse.
		server.run("money " + other + " 3700");
		server.run(player + " /" + command);
		assertTrue(levelShown(openBy(player)).endsWith("уровня: §60"));
		// The loop runs goal - 1 actions, for example 15 of the farmer's 16 carrots, so the action
		// on the next line is the one that reaches the goal.
		for (int done = 1; done < goal; done++) {
			server.run(player + " " + action);
		}
		
		assertTrue(server.run(player + " " + action).contains("Успешно пройдено!"));
		
		// The newcomer opens the buy menu first, so it is already open when the quester's level
		// lets the good appear in it.
		server.run(other + " /" + command);
		server.run(other + " click 11");
		server.run(player + " /" + command);
		assertTrue(levelShown(openBy(player)).endsWith("уровня: §61"));
		assertTrue(openBy(player).getItem(13).getItemMeta().getLore().get(4).endsWith("доверия: §6§l1"));
		server.run(player + " click 11");
		assertEquals(good, openBy(player).getItem(slot).getType());
		// The buy menu is shared: a level-0 player who has it open now sees the good, but must not buy it.
		assertFalse(server.run(other + " click " + slot).contains("покупка"));
		server.run("money " + player + " 3700");
		assertTrue(server.run(player + " click " + slot).contains("§aУспешная покупка!"));
		assertEquals(good, Bukkit.getPlayer(player).getInventory().getItem(0).getType());
		
		// Nor may a level-0 player opening it next find the good.
		server.run(other + " /" + command);
		assertTrue(levelShown(openBy(other)).endsWith("уровня: §60"));
		server.run(other + " click 11");
		assertNull(openBy(other).getItem(slot));
		assertFalse(server.run(other + " click " + slot).contains("покупка"));
		assertNull(Bukkit.getPlayer(other).getInventory().getItem(0));
	}
	
	@Test
	void otherBlocksAndKillsAreNotCounted() throws Exception {
		StartedServer server = new StartedServer();
		server.run("join hunter");
		server.run("join victim");
		
		// CARROT is the farmer's block, not the alchemist's, so no alchemist progress line
		// appears, and killing another player prints nothing at all.
		assertFalse(server.run("hunter break CARROT").contains("Алхимика"));
		assertEquals("", server.run("hunter kill victim"));
		
		// A fresh player's first counted action shows 1 of the goal, such as 1 of 200 cobblestone.
		assertTrue(server.run("hunter break COBBLESTONE").contains("(§a§l1§r§7/§4§l200"));
		assertTrue(server.run("hunter kill skeleton").contains("(§a§l1§r§7/§4§l15"));
	}
	
	private static String levelShown(Inventory mainMenu) {
		return mainMenu.getItem(11).getItemMeta().getLore().get(5);
	}

}
