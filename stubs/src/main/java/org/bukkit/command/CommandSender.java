// Stand-in for the Bukkit server API: a player or the console, who can send commands.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
