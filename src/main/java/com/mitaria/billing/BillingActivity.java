/*
 * Shows the premium screen and sends a purchase request to the store when its button is tapped.
 * The layout's status text and buy button are looked up once in onCreate. Both the "already owned"
 * case and a paid purchase go through thank, which shows the thanks message and removes the
 * button.
 */
package com.mitaria.billing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.mitaria.spanish.flashcards.R;

/**
 * Says what premium gives and asks the store for it.
 */
public class BillingActivity extends Activity {
	/**
	 * Status line that thank and the click listener both write to, so it is looked up once in
	 * onCreate.
	 */
	private TextView mStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billing);
		mStatus = (TextView) findViewById(R.id.billing_status);
		final View buy = findViewById(R.id.button_buy);
		// If premium is already owned when the screen opens, the thanks is shown and the button
		// hidden before any click can happen.
		if (PurchaseManager.isPremiumVersion(this)) {
			thank(buy);
		}
		buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When purchase returns false, the button stays visible and the unpaid message is
				// shown, so the user can try again.
				if (StoreBillingService.purchase(PurchaseManager.PREMIUM_SKU)) {
					thank(buy);
				} else {
					mStatus.setText(R.string.billing_unpaid);
				}
			}
		});
	}

	private void thank(View buy) {
		mStatus.setText(R.string.billing_thanks);
		buy.setVisibility(View.GONE);
	}
}
