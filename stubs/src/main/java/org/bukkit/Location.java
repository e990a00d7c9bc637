// Stand-in for the Bukkit server API: a place in a world. The stand-in server keeps no coordinates.
package org.bukkit;

public class Location {
}
