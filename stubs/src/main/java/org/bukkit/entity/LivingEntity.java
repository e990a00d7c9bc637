// Stand-in for the Bukkit server API: a creature or player that can die.
package org.bukkit.entity;

public interface LivingEntity {
	/** The player who killed this entity, or null. */
	Player getKiller();
}
