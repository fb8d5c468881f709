package com.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.utils.RefreshAddDeleteImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {
	/**
	 * The path that saveTemporaryImage wrote last.
	 */
	public static String imagePath;

	/**
	 * The folder under the external storage, made when missing.
	 */
	public static String getDirectoryPath(Activity activity, String folder) {
		File directory = new File(Environment.getExternalStorageDirectory(), folder);
		directory.mkdirs();
		return directory.getAbsolutePath();
	}

	public static String getFilePath(Activity activity, String folder, String extension, String name) {
		return getDirectoryPath(activity, folder) + "/" + name + "." + extension;
	}

	/**
	 * Writes the bitmap to fileName.extension in the folder; addToGallery also registers it with
	 * the media store. A missing bitmap or a failed encoding throws an IOException.
	 */
	public static void saveTemporaryImage(Activity activity, Bitmap bitmap, String fileName, String folder,
			String extension, Bitmap.CompressFormat format, int quality, boolean addToGallery) throws IOException {
		imagePath = getFilePath(activity, folder, extension, fileName);
		FileOutputStream out = new FileOutputStream(imagePath);
		try {
			if (bitmap == null || !bitmap.compress(format, quality, out)) {
				throw new IOException("The bitmap could not be written");
			}
		} finally {
			out.close();
		}
		if (addToGallery) {
			RefreshAddDeleteImage.addRefreshForImage(activity, imagePath);
		}
	}

	public static void shareImage(Activity activity, String path, int subjectId) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectId));
		activity.startActivity(Intent.createChooser(share, activity.getString(subjectId)));
	}
}
