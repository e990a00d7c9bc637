// Stand-in for the Bukkit server API: hands each event to the listeners registered for it.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Registers each @EventHandler method of the listener for the event type it takes. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Calls every registered handler whose event type the event is, in order of registration. */
	void callEvent(Event event);
}
