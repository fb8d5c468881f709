/*
 * Stand-in for Google Mobile Ads' AdRequest, which is not served. No ad server is reached, so the
 * test devices go nowhere.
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
