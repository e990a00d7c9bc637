// Stand-in for the Bukkit server API: a block in the world.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}
