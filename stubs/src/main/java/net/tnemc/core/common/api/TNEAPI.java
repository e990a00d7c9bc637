// Stand-in for the TNE economy plug-in's API: the accounts, by name.
package net.tnemc.core.common.api;

import java.util.HashMap;
import java.util.Map;

import net.tnemc.core.common.account.TNEAccount;

public class TNEAPI {
	private final Map<String, TNEAccount> accounts = new HashMap<String, TNEAccount>();

	/** The account of that name, made with no holdings on first use. */
	public TNEAccount getAccount(String name) {
		TNEAccount account = accounts.get(name);
		if (account == null) {
			account = new TNEAccount();
			accounts.put(name, account);
		}
		return account;
	}
}
