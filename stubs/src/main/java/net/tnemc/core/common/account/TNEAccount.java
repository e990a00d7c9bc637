// Stand-in for the TNE economy plug-in's API: one account's holdings.
package net.tnemc.core.common.account;

import java.math.BigDecimal;

public class TNEAccount {
	private BigDecimal holdings = BigDecimal.ZERO;

	public BigDecimal getHoldings() {
		return holdings;
	}

	public void addHoldings(BigDecimal amount) {
		holdings = holdings.add(amount);
	}

	public void removeHoldings(BigDecimal amount) {
		holdings = holdings.subtract(amount);
	}
}
