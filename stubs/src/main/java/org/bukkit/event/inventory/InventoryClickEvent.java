// Stand-in for the Bukkit server API: a player clicks a slot of the view they have open, in the top
// inventory or, at raw slots past it, in their own inventory below.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final int rawSlot;
	private final boolean shiftClick;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean shiftClick) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.shiftClick = shiftClick;
	}

	/** The inventory the clicked slot belongs to, or null for a click outside both. */
	public Inventory getClickedInventory() {
		int topSize = view.getTopInventory().getSize();
		if (rawSlot >= 0 && rawSlot < topSize) {
			return view.getTopInventory();
		}
		int bottomSize = view.getBottomInventory().getSize();
		return rawSlot >= topSize && rawSlot < topSize + bottomSize ? view.getBottomInventory() : null;
	}

	/** The slot's index in the clicked inventory. */
	public int getSlot() {
		int topSize = view.getTopInventory().getSize();
		return rawSlot >= topSize ? rawSlot - topSize : rawSlot;
	}

	/** The top inventory of the view, whichever inventory was clicked. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
