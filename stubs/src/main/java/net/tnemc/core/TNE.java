// Stand-in for the TNE economy plug-in's API: the one economy of the server.
package net.tnemc.core;

import net.tnemc.core.common.api.TNEAPI;

public final class TNE {
	private static final TNE INSTANCE = new TNE();

	private final TNEAPI api = new TNEAPI();

	public static TNE instance() {
		return INSTANCE;
	}

	public TNEAPI api() {
		return api;
	}
}
