// Stand-in for the Bukkit server API: a player online.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	@Override
	String getName();

	void sendTitle(String title, String subtitle);

	Location getLocation();

	World getWorld();
}
