package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store on this app or on the publisher's apps.
 */
public class UtilityStore {

	public static void rate(Activity activity) {
		openStore(activity, "market://details?id=" + activity.getPackageName());
	}

	/**
	 * publisherName is already written for a query, e.g. "Example+Studio.".
	 */
	public static void moreapps(Activity activity, String publisherName) {
		openStore(activity, "market://search?q=pub:" + publisherName);
	}

	private static void openStore(Activity activity, String address) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}
}
