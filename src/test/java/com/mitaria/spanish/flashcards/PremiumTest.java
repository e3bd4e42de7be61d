/*
 * Tests the free and premium states. Ownership is read from the billing service's static owned
 * set, so a test can mark the premium item owned before opening a deck.
 */
package com.mitaria.spanish.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.mitaria.billing.BillingActivity;
import com.mitaria.billing.PurchaseManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class PremiumTest extends AppTest {

	/**
	 * The owned set is static and outlives a test, so each test clears premium afterwards.
	 */
	@After
	public void notOwned() {
		StoreBillingService.setOwnedForTest(PurchaseManager.PREMIUM_SKU, false);
	}

	@Test
	public void freeVersionShowsTheBannerOnceLoadedAndOffersGetMore() {
		CardsActivity a = openRow(FOOD).get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
		// A RoboMenu lets onCreateOptionsMenu be called directly and its items inspected.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.get_more));
	}

	@Test
	public void buyingEndsUnpaidAndTheAppStaysFree() {
		CardsActivity a = openRow(FOOD).get();
		// Get more starts BillingActivity, which is built here from the intent the deck actually
		// started.
		shadowOf(a).clickMenuItem(R.id.get_more);
		BillingActivity billing = Robolectric.buildActivity(BillingActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// The purchase answers unpaid, so the status shows the unpaid message and premium stays
		// unowned.
		billing.findViewById(R.id.button_buy).performClick();
		assertEquals(billing.getString(R.string.billing_unpaid),
				((TextView) billing.findViewById(R.id.billing_status)).getText().toString());
		assertFalse(PurchaseManager.isPremiumVersion(billing));
	}

	@Test
	public void ownedPremiumHidesAdsAndUsesTheProMenu() {
		// Ownership is set before the deck opens, so the banner is GONE and the menu has no Get
		// more. Go to start is still there.
		StoreBillingService.setOwnedForTest(PurchaseManager.PREMIUM_SKU, true);
		CardsActivity a = openRow(FOOD).get();
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(R.id.get_more));
		assertNotNull(menu.findItem(R.id.go_to_start));
	}
}
