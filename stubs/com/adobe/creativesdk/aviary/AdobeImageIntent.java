/*
 * Stand-in for Adobe Creative SDK's image editor intent, which is not served: the intent starts
 * AdobeImageEditorActivity, the stand-in editor beside it.
 */
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdobeImageIntent {
	public static class Builder {
		private final Intent intent;

		public Builder(Context context) {
			intent = new Intent(context, AdobeImageEditorActivity.class);
		}

		public Builder setData(Uri uri) {
			intent.setData(uri);
			return this;
		}

		public Intent build() {
			return intent;
		}
	}
}
