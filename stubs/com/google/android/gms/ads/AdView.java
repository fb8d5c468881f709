/*
 * Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView), which is not
 * served: a plain grey strip where the banner goes. No ad server is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
