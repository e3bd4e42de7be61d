/*
 * Stand-in for the ad service's request (the ads SDK is not served by our registries): the
 * stand-in banner serves every request the same, so the test devices named change nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
