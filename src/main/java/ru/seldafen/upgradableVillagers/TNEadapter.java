/*
 * Thin static bridge to the TNE economy API, which looks up each account by the player's name.
 */
package ru.seldafen.upgradableVillagers;

import java.math.BigDecimal;

import net.tnemc.core.TNE;
import net.tnemc.core.common.api.TNEAPI;

import org.bukkit.entity.Player;

public class TNEadapter {
	
	public static int getPlayerBalance(Player p) {
		
		TNEAPI economyApi = TNE.instance().api();
		// intValue drops any fractional part of the holdings, so 12.75 is reported as 12.
		int balance = economyApi.getAccount(p.getName()).getHoldings().intValue();
		return balance;
		
	}
	
	public static void minusBalance(Player p, int balMinus) {
		
		TNEAPI economyApi = TNE.instance().api();
		// The int amount is turned into an exact BigDecimal before it is removed.
		economyApi.getAccount(p.getName()).removeHoldings(BigDecimal.valueOf(balMinus));
		
	}

}
