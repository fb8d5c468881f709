/*
 * Stand-in for Google Mobile Ads' AdListener, which is not served.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
