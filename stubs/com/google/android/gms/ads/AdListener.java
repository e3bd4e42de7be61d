/*
 * Stand-in for the ad service's listener (the ads SDK is not served by our registries): only the
 * callback the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
