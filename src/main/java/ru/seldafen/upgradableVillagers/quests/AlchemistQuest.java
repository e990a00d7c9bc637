/*
 * Counts the cobblestone blocks each player breaks and, on the 200th, sets that player's entry in
 * Alchemist.alximikLevel to 1. Counts are kept only in this listener's map, keyed by player name,
 * while the level map is keyed by the Player object. Each counted break sends a progress message,
 * and the break that reaches 200 also sends two completion messages.
 */
package ru.seldafen.upgradableVillagers.quests;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import ru.seldafen.upgradableVillagers.Items;
import ru.seldafen.upgradableVillagers.villagers.Alchemist;

public class AlchemistQuest implements Listener {
	// Счётчик сломанного булыжника для каждого игрока
	HashMap<String, Integer> BlocksCount = new HashMap<String, Integer>();

	// Основной метод для квеста "Алхимик"
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();

		// Any broken block, not only cobblestone, creates a zero entry, so the get below never
		// unboxes a missing value.
		if (BlocksCount.containsKey(p.getName()) == false) {
			BlocksCount.put(p.getName(), 0);
		}

		Material mat = e.getBlock().getType();
		if (mat.equals(Material.COBBLESTONE)) {
			int count = BlocksCount.get(p.getName()) + 1;
			BlocksCount.put(p.getName(), count);
			p.sendMessage(Items.text("&6\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043a\u0432\u0435\u0441\u0442\u0430 &e&l&n\u0410\u043b\u0445\u0438\u043c\u0438\u043a\u0430"));
			p.sendMessage(Items.text(
					"&f\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: &7\u041b\u043e\u043c\u0430\u043d\u0438\u0435 \u0431\u0443\u043b\u044b\u0436\u043d\u0438\u043a\u0430: &a\u0422\u044b \u0441\u043b\u043e\u043c\u0430\u043b \u0431\u0443\u043b\u044b\u0436\u043d\u0438\u043a! &7(&a&l" + count + "&r&7/&4&l200&r&7)"));
		}
		// This check runs after the increment, so the same break that makes the count 200 shows
		// (200/200) and completes the quest. Break 201 and later fail the equality, so the reward
		// is not repeated.
		if (mat.equals(Material.COBBLESTONE) && BlocksCount.get(p.getName()) == 200) {
			p.sendMessage(Items.text("&6\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043a\u0432\u0435\u0441\u0442\u0430 &e&l&n\u0410\u043b\u0445\u0438\u043c\u0438\u043a\u0430"));
			p.sendMessage(Items.text("&f\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: &7\u041b\u043e\u043c\u0430\u043d\u0438\u0435 \u0431\u0443\u043b\u044b\u0436\u043d\u0438\u043a\u0430: &a\u0423\u0441\u043f\u0435\u0448\u043d\u043e \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u043e!"));
			// A missing level becomes 1, and a stored 1 is removed and put back as 1. Any other
			// stored value is left as it is.
			if (Alchemist.alximikLevel.get(p) == null) {
				Alchemist.alximikLevel.put(p, 1);
			} else if (Alchemist.alximikLevel.get(p) == 1) {
				Alchemist.alximikLevel.remove(p);
				Alchemist.alximikLevel.put(p, 1);
			}
		}

	}

}
