package com.utils;

import android.content.Context;

/**
 * Holds the context that layout helpers work with. MainActivity sets it when it starts.
 */
public class LayoutUtils {
	public static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}
}
