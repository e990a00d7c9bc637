// Stand-in for the Bukkit server API: a player online, who sees what is printed for them.
package standin;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
	private final String name;
	private final PrintStream out;
	private final PlayerInventory inventory;
	private InventoryView openView;
	private Player killer;

	public StandInPlayer(final String name, final PrintStream out) {
		this.name = name;
		this.out = out;
		this.inventory = new StandInInventory(36, name) {
			@Override
			public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
				HashMap<Integer, ItemStack> leftOver = super.addItem(items);
				for (int i = 0; i < items.length; i++) {
					if (!leftOver.containsKey(i)) {
						out.println("[" + name + "] gets " + describe(items[i]));
					}
				}
				return leftOver;
			}
		};
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] message: " + message);
	}

	@Override
	public void sendTitle(String title, String subtitle) {
		out.println("[" + name + "] title: " + title + (subtitle.isEmpty() ? "" : " / " + subtitle));
	}

	@Override
	public Location getLocation() {
		return new Location();
	}

	/** The world around this player, where a dropped item lands at their feet. */
	@Override
	public World getWorld() {
		return (location, item) -> out.println("[" + name + "] on the ground at their feet: " + describe(item));
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public InventoryView openInventory(Inventory opened) {
		out.println("[" + name + "] opens '" + opened.getTitle() + "'");
		for (int slot = 0; slot < opened.getSize(); slot++) {
			if (opened.getItem(slot) != null) {
				out.println("  " + slot + ": " + describe(opened.getItem(slot)));
			}
		}
		openView = new InventoryView(opened, this);
		return openView;
	}

	@Override
	public InventoryView getOpenInventory() {
		return openView;
	}

	@Override
	public void closeInventory() {
		if (openView != null) {
			out.println("[" + name + "] closes '" + openView.getTopInventory().getTitle() + "'");
			openView = null;
		}
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	/** Who killed this player, for the death the server is about to tell of. */
	public void setKiller(Player killer) {
		this.killer = killer;
	}

	/** Amount, material, data value, then the display name and lore where the item has them. */
	private static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		String name = meta.getDisplayName();
		List<String> lore = meta.getLore();
		return item.getAmount() + " x " + item.getType() + ":" + item.getDurability()
				+ (name == null ? "" : " '" + name + "'") + (lore == null ? "" : " " + lore);
	}
}
