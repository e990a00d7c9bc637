package ru.seldafen.upgradableVillagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import net.tnemc.core.TNE;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BuyTest {
	
	@ParameterizedTest
	@CsvSource({"alchemist, 19, 4500, BLAZE_ROD", "farmer, 20, 2400, CARROT_STICK", "armorer, 22, 2400, DIAMOND_BOOTS"})
	void purchaseTakesThePriceAndGivesTheGood(String command, int slot, int price, Material good) throws Exception {
		StartedServer server = new StartedServer();
		// Names differ per case because the static TNE instance keeps accounts after each
		// StartedServer is gone, and money adds to the holdings rather than setting them.
		String player = "buyer_" + command;
		server.run("join " + player);
		server.run("money " + player + " 5000.75");
		server.run(player + " /" + command);
		server.run(player + " click 11");
		
		String bought = server.run(player + " click " + slot);
		
		assertTrue(bought.contains("§aУспешная покупка!"), bought);
		// BigDecimal equality also compares scale, and 5000.75 minus 4500 gives 500.75, keeping
		// the two decimals the account holds.
		assertEquals(new BigDecimal("5000.75").subtract(BigDecimal.valueOf(price)), holdings(player));
		assertEquals(good, Bukkit.getPlayer(player).getInventory().getItem(0).getType());
	}
	
	@Test
	void tooFewCoinsTakeNothingAndGiveNothing() throws Exception {
		StartedServer server = new StartedServer();
		server.run("join poor");
		// Read whole, 2499.99 is 2499: one coin short of 2500.
		server.run("money poor 2499.99");
		server.run("poor /alchemist");
		server.run("poor click 11");
		
		String refused = server.run("poor click 18");
		
		assertTrue(refused.contains("§cНе хватает монет!"), refused);
		assertEquals(new BigDecimal("2499.99"), holdings("poor"));
		assertNull(Bukkit.getPlayer("poor").getInventory().getItem(0));
	}
	
	@Test
	void aGoodThatFindsNoRoomLandsAtThePlayersFeet() throws Exception {
		StartedServer server = new StartedServer();
		server.run("join full");
		for (int slot = 0; slot < 36; slot++) {
			Bukkit.getPlayer("full").getInventory().addItem(new ItemStack(Material.COBBLESTONE));
		}
		server.run("money full 2500");
		server.run("full /alchemist");
		server.run("full click 11");
		
		String bought = server.run("full click 18");
		
		// The dropped good is printed with no display name or lore, and the world's println ends
		// the line.
		assertTrue(bought.contains("[full] on the ground at their feet: 1 x NETHER_STALK:0\n"), bought);
	}
	
	private static BigDecimal holdings(String player) {
		return TNE.instance().api().getAccount(player).getHoldings();
	}

}
