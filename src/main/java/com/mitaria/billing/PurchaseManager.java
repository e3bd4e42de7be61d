package com.mitaria.billing;

import android.content.Context;

import com.android.vending.billing.StoreBillingService;

/**
 * Premium is whatever the store says: the premium item is owned or it is not.
 */
public class PurchaseManager {
	public static final String PREMIUM_SKU = "premium";

	/**
	 * Nothing is cached: each call asks the store again.
	 */
	public static boolean isPremiumVersion(Context context) {
		return StoreBillingService.isOwned(PREMIUM_SKU);
	}
}
