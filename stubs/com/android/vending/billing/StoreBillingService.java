/*
 * Stand-in for the app store's in-app billing service, which cannot be reached here. Every
 * purchase answers unpaid and no item is owned; only a test's own call to setOwnedForTest marks
 * one owned.
 */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class StoreBillingService {
	private static final Set<String> OWNED = new HashSet<String>();

	private StoreBillingService() {
	}

	/** Whether the purchase was paid: never, here. */
	public static boolean purchase(String sku) {
		return false;
	}

	public static boolean isOwned(String sku) {
		return OWNED.contains(sku);
	}

	public static void setOwnedForTest(String sku, boolean owned) {
		if (owned) {
			OWNED.add(sku);
		} else {
			OWNED.remove(sku);
		}
	}
}
