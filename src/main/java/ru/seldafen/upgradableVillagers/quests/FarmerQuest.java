/*
 * Counts the carrot blocks each player breaks and, on the 16th, sets that player's entry in
 * Farmer.farmerLevel to 1. Counts are kept only in this listener's map, keyed by player name,
 * while the level map is keyed by the Player object. Each counted break sends a progress message,
 * and the break that reaches 16 also sends two completion messages.
 */
package ru.seldafen.upgradableVillagers.quests;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import ru.seldafen.upgradableVillagers.Items;
import ru.seldafen.upgradableVillagers.villagers.Farmer;

public class FarmerQuest implements Listener {
	// Счётчик собранной моркови для каждого игрока
	HashMap<String, Integer> BlocksCount = new HashMap<String, Integer>();

	// Основной метод для квеста "Фермер"
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();

		// Any broken block creates a zero entry, so the get below never unboxes a missing value.
		if (BlocksCount.containsKey(p.getName()) == false) {
			BlocksCount.put(p.getName(), 0);
		}

		Material mat = e.getBlock().getType();
		// Only the block type is tested here.
		if (mat.equals(Material.CARROT)) {
			int count = BlocksCount.get(p.getName()) + 1;
			BlocksCount.put(p.getName(), count);
			p.sendMessage(Items.text("&6\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043a\u0432\u0435\u0441\u0442\u0430 &e&l&n\u0424\u0435\u0440\u043c\u0435\u0440\u0430"));
			p.sendMessage(Items.text(
					"&f\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: &7\u0421\u043e\u0431\u0438\u0440\u0430\u043d\u0438\u0435 \u043c\u043e\u0440\u043a\u043e\u0432\u0438: &a\u0422\u044b \u0441\u043b\u043e\u043c\u0430\u043b \u043c\u043e\u0440\u043a\u043e\u0432\u044c! &7(&a&l" + count + "&r&7/&4&l16&r&7)"));
		}
		// This check runs after the increment, so the 16th carrot break shows (16/16) and
		// completes the quest at once. The 17th break makes the count 17 and does not complete it
		// again.
		if (mat.equals(Material.CARROT) && BlocksCount.get(p.getName()) == 16) {
			p.sendMessage(Items.text("&6\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043a\u0432\u0435\u0441\u0442\u0430 &e&l&n\u0424\u0435\u0440\u043c\u0435\u0440\u0430"));
			p.sendMessage(Items.text("&f\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: &7\u0421\u043e\u0431\u0438\u0440\u0430\u043d\u0438\u0435 \u043c\u043e\u0440\u043a\u043e\u0432\u0438: &a\u0423\u0441\u043f\u0435\u0448\u043d\u043e \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u043e!"));
			// A missing level becomes 1, and a stored 1 is removed and put back as 1. Any other
			// stored value is left as it is.
			if (Farmer.farmerLevel.get(p) == null) {
				Farmer.farmerLevel.put(p, 1);
			} else if (Farmer.farmerLevel.get(p) == 1) {
				Farmer.farmerLevel.remove(p);
				Farmer.farmerLevel.put(p, 1);
			}
		}

	}
}
