/*
 * Stand-in for Adobe Creative SDK's image editor screen, which is not served. It edits nothing:
 * it writes the picture unchanged to a new file and returns RESULT_OK with that file's Uri, or
 * RESULT_CANCELED when the picture cannot be read.
 */
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class AdobeImageEditorActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File source = new File(getIntent().getData().getPath());
		File edited = new File(getCacheDir(), System.currentTimeMillis() + "_" + source.getName());
		try {
			Files.copy(source.toPath(), edited.toPath());
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(edited)));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
