/*
 * Counts the skeletons each player kills and, on the 15th, sets that player's entry in
 * Armorer.armorerLevel to 1. Counts are kept only in this listener's map, keyed by player name,
 * while the level map is keyed by the Player object. Each counted kill sends a progress message,
 * and the kill that reaches 15 also sends two completion messages.
 */
package ru.seldafen.upgradableVillagers.quests;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

import ru.seldafen.upgradableVillagers.Items;
import ru.seldafen.upgradableVillagers.villagers.Armorer;

public class ArmorerQuest implements Listener {
	// Счётчик убитых скелетов для каждого игрока
	HashMap<String, Integer> SkeletonsKilled = new HashMap<String, Integer>();

	// Основной метод для квеста "Оружейник"
	@EventHandler
	public void onKillSkelton(EntityDeathEvent e) {
		LivingEntity ent = e.getEntity();

		// getKiller is null when no player caused the death, and instanceof is false for null, so
		// those deaths are skipped.
		if (ent.getKiller() instanceof Player) {
			// Looks the killer up again among online players by name.
			Player p = Bukkit.getPlayer(ent.getKiller().getName());
			// Any kill by a player, of any entity, creates a zero entry, so the get below always
			// finds a value.
			if (SkeletonsKilled.containsKey(p.getName()) == false) {
				SkeletonsKilled.put(p.getName(), 0);
			}
			if (ent instanceof Skeleton) {
				int count = SkeletonsKilled.get(p.getName()) + 1;
				SkeletonsKilled.put(p.getName(), count);
				p.sendMessage(Items.text("&6\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043a\u0432\u0435\u0441\u0442\u0430 &e&l&n\u041e\u0440\u0443\u0436\u0435\u0439\u043d\u0438\u043a\u0430"));
				p.sendMessage(Items.text(
						"&f\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: &7\u0423\u0431\u0438\u0439\u0441\u0442\u0432\u0430 \u0421\u043a\u0435\u043b\u0435\u0442\u043e\u0432: &a\u0422\u044b \u0443\u0431\u0438\u043b \u0441\u043a\u0435\u043b\u0435\u0442\u0430! &7(&a&l" + count + "&r&7/&4&l15&r&7)"));
			}
			// This check runs after the increment, so the 15th skeleton kill shows (15/15) and
			// completes the quest in the same event. The 16th kill makes the count 16 and does not
			// complete it again.
			if (ent instanceof Skeleton && SkeletonsKilled.get(p.getName()) == 15) {
				p.sendMessage(Items.text("&6\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 \u043a\u0432\u0435\u0441\u0442\u0430 &e&l&n\u041e\u0440\u0443\u0436\u0435\u0439\u043d\u0438\u043a\u0430"));
				p.sendMessage(Items.text("&f\u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441: &7\u0423\u0431\u0438\u0439\u0441\u0442\u0432\u0430 \u0421\u043a\u0435\u043b\u0435\u0442\u043e\u0432: &a\u0423\u0441\u043f\u0435\u0448\u043d\u043e \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u043e!"));
				// A missing level becomes 1, and a stored 1 is removed and put back as 1. Any
				// other stored value is left as it is.
				if (Armorer.armorerLevel.get(p) == null) {
					Armorer.armorerLevel.put(p, 1);
				} else if (Armorer.armorerLevel.get(p) == 1) {
					Armorer.armorerLevel.remove(p);
					Armorer.armorerLevel.put(p, 1);
				}
			}
		}
	}

}
