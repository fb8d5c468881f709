package com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quarevex.SaveFragment;
import com.torvitix.smooth.snap.R;

public class Alert {

	/**
	 * Asks before an unsaved picture is left: save then leave, or leave without saving. A save that
	 * fails asks again.
	 */
	public static void saveAlert(final SaveFragment fragment) {
		new AlertDialog.Builder(fragment.getActivity())
				.setMessage(R.string.save_alert_message)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						fragment.saveMethod();
						fragment.onBackClick();
					}
				})
				.setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						fragment.onBack();
					}
				})
				.show();
	}

	/**
	 * Asks before the app closes; yes finishes the activity.
	 */
	public static void exitAlert(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_alert_message)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton(R.string.no, null)
				.show();
	}
}
