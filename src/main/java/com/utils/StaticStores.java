/*
 * Holds public static, non-final int codes and a publisher string.
 */
package com.utils;

public class StaticStores {
	public static int FROM_CAMERA = 19, FROM_GALLERY = 69, IMAGE_FROM_AVIARY = 70;
	public static String publisherName = "Example+Studio.";
}
