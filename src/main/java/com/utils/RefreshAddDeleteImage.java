/*
 * Keeps the device's external images MediaStore in step with files on disk, keyed by absolute
 * path. Backup uses it to add the copied file and to drop the removed source.
 */
package com.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class RefreshAddDeleteImage {

	public static void addRefreshForImage(Activity ctx, String filename){
		File imageFile = new File(filename);

        ContentValues values = new ContentValues();

        // DATE_TAKEN comes from the file's last-modified time in milliseconds, which is 0 if the
        // file does not exist.
        values.put(MediaStore.MediaColumns.DATA, imageFile.getPath());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, imageFile.lastModified());

	    ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); // To
																		// broadcast
																		// to
																		// others
																		// also
																		// rather
																		// than
																		// refresh
																		// manually

		ctx.getContentResolver().notifyChange(Uri.parse("file://" + imageFile.getPath()), null); // refresh
																		// our
																		// gallery
																		// manually
	}
	
	public static void deleteImageRefernce(Activity ctx, String path){
		File file = new File(path);
		try{
			// Removes every images row whose DATA column equals the path. Failures are printed and
			// swallowed, so the caller continues.
			ctx.getContentResolver().delete(
		            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		            MediaStore.Images.ImageColumns.DATA + "=?",
		            new String[]{file.getPath()});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
