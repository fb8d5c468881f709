package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store on this app or on the publisher's apps, and shares the app's store address.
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

	public static void share(Activity activity) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, null));
	}

	private static void openStore(Activity activity, String address) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}
}
