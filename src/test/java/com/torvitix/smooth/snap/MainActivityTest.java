/*
 * Drives the app through Robolectric from launch, through camera, gallery, editor, save screen and
 * home, by clicking buttons in the current fragment's view and answering the activities it starts
 * for results. Each flow keeps a fixed order: a click starts an intent, deliver consumes the next
 * queued for-result request and feeds a result back, and idle runs the main looper so fragment
 * changes, dialogs and toasts exist before the checks. The editor step runs a real activity on the
 * intent the app started, and a provider registered by the test answers the media scan that camera
 * files go through.
 */
package com.torvitix.smooth.snap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.imagepick.SaveImage;
import com.quarevex.MainFragment;
import com.quarevex.SaveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/** The app as a user runs it, from the launcher activity on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/**
	 * Runs before each test, and again when a test changes device properties so that a new
	 * activity is built under them; setup takes the activity through create, start and resume.
	 */
	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	static void idle() {
		// Runs everything queued on the main looper, such as fragment transactions and posted
		// listeners, so their effects can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		// The button is looked up in the current fragment's view, so it must belong to the screen
		// being shown.
		activity.currentFragment.getView().findViewById(id).performClick();
		idle();
	}

	void deliver(int resultCode, Intent data) {
		// getNext removes the request from the queue, unlike peek, so each deliver answers exactly
		// one started activity; receiveResult hands the result back with that request's code.
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, resultCode, data);
		idle();
	}

	/** Runs the stand-in editor on the intent that the app started and hands its result back. */
	void edit() {
		// Peeks rather than takes the request so that deliver can consume it afterwards; create
		// alone runs onCreate, which copies the picture, sets the result and finishes.
		Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class,
				shadowOf(activity).peekNextStartedActivityForResult().intent).create().get();
		deliver(shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/**
	 * Plays Android's media provider, which this host leaves out, in the MediaStore.scanFile that
	 * the camera intent's file Uri goes through: the file keeps its file Uri.
	 */
	public static class MediaScan extends ContentProvider {
		/**
		 * Returns the scanned path as a file Uri under EXTRA_STREAM, so a scanned camera file
		 * resolves back to its own file.
		 */
		@Override public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		/**
		 * Query returns no cursor, and the remaining operations find nothing and change nothing.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	static File photo(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 1300 by 1300 JPEG at quality 90; the size makes downsampling visible, as the
			// 650-pixel checks below show. try-with-resources closes the stream before the file is
			// returned.
			Bitmap.createBitmap(1300, 1300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Gallery, then editor: the save screen on the edited copy. */
	String openSaveScreen() throws Exception {
		click(R.id.gallery_btn);
		// A file Uri resolves straight from its path, so the pick needs no media store cursor.
		deliver(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(new File(activity.getCacheDir(), "pick.jpg")))));
		edit();
		// The save fragment receives the edited file's path under the "image" argument.
		return activity.currentFragment.getArguments().getString("image");
	}

	String editorPath() {
		// Consumes the next for-result request, expected to be the editor's intent, and returns
		// the path that intent was given.
		return shadowOf(activity).getNextStartedActivityForResult().intent.getData().getPath();
	}

	File savedCopy(String edited) {
		// Where a save is expected to land: the folder named after the app under external storage,
		// with the edited file's name. getDirectoryPath also creates that folder when it is
		// missing.
		return new File(SaveImage.getDirectoryPath(activity, activity.getString(R.string.app_name)), new File(edited).getName());
	}

	static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	static void assertToast(int id) {
		// Compares the latest toast's text with the string resource.
		assertEquals(RuntimeEnvironment.getApplication().getString(id), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startShowsHomeWithBannerAndAnimatedButtons() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// The manifest's launcher entry must resolve to MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(activity.currentFragment instanceof MainFragment);
		// The home fragment sits directly in the container view.
		assertSame(activity.findViewById(R.id.container), activity.currentFragment.getView().getParent());
		assertNotNull(activity.findViewById(R.id.adView));
		for (int id : new int[]{R.id.camera_btn, R.id.gallery_btn, R.id.rate_btn, R.id.share_btn, R.id.more_btn}) {
			assertNotNull(activity.currentFragment.getView().findViewById(id));
		}
		// Resuming restarts the scale animation from 0.2 on the rate, share and more buttons only.
		controller.pause().resume();
		for (int id : new int[]{R.id.rate_btn, R.id.share_btn, R.id.more_btn}) {
			assertEquals(0.2f, activity.findViewById(id).getScaleX(), 0.01f);
		}
		assertEquals(1f, activity.findViewById(R.id.camera_btn).getScaleX(), 0.01f);
		// Two seconds of looper time let the animation reach full scale.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1f, activity.findViewById(R.id.more_btn).getScaleY(), 0.01f);
		activity.onBackPressed();
		// Back on home raises the exit question instead of closing the app.
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cameraPhotoGoesToEditor() throws Exception {
		// Registers MediaScan under the media store authority so that it answers the scan the
		// camera path goes through.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		click(R.id.camera_btn);
		Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write to temp/temp.jpg under external storage.
		assertEquals(SaveImage.getFilePath(activity, "temp", "jpg", "temp"), output.getPath());
		photo(new File(output.getPath()));
		// The result carries no data, so the app has to read the file it asked the camera to fill.
		deliver(Activity.RESULT_OK, null);
		assertEquals(output.getPath(), editorPath());
	}

	@Test
	public void lgP970HandsThePhotoBackInTheResult() throws Exception {
		// These are set before start() rebuilds the activity, so the camera click sees this model.
		ShadowBuild.setManufacturer("LGE");
		ShadowBuild.setModel("LG-P970");
		start();
		click(R.id.camera_btn);
		// This model gets no output Uri; its photo comes back as the result's data Uri instead.
		assertFalse(shadowOf(activity).peekNextStartedActivityForResult().intent.hasExtra(MediaStore.EXTRA_OUTPUT));
		File shot = photo(new File(activity.getCacheDir(), "shot.jpg"));
		deliver(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
		assertEquals(shot.getPath(), editorPath());
	}

	@Test
	public void galleryPictureGoesToEditorAndUnknownUriShowsToast() {
		// A media store Uri answered by a one-row cursor whose DATA column holds the file path.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][]{{"/sdcard/DCIM/seven.jpg"}});
		shadowOf(activity.getContentResolver()).setCursor(picture, cursor);
		click(R.id.gallery_btn);
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
		deliver(Activity.RESULT_OK, new Intent().setData(picture));
		assertEquals("/sdcard/DCIM/seven.jpg", editorPath());

		click(R.id.gallery_btn);
		// No cursor is set for image 8, so no path is found: the editor does not start and a toast
		// is shown.
		deliver(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
		assertToast(R.string.blank_image_toast);
	}

	@Test
	public void editorResultShowsSaveScreenWithDownsampledPicture() throws Exception {
		String edited = openSaveScreen();
		assertTrue(activity.currentFragment instanceof SaveFragment);
		assertTrue(new File(edited).exists());
		// The editor writes a new, timestamp-prefixed copy in the cache, so the edited path never
		// equals the picked one.
		assertFalse(edited.endsWith("/pick.jpg"));
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		// The 1300-pixel photo is shown at half width, 650.
		assertEquals(650, shown.getWidth());
	}

	@Test
	public void saveScreenWithoutPictureShowsToast() throws Exception {
		click(R.id.gallery_btn);
		File notPicture = new File(activity.getCacheDir(), "note.jpg");
		// An empty file cannot be decoded as a picture, yet the editor copies it and returns
		// RESULT_OK, so the save screen opens without a picture.
		new FileOutputStream(notPicture).close();
		deliver(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notPicture)));
		edit();
		assertTrue(activity.currentFragment instanceof SaveFragment);
		assertToast(R.string.image_not_retreive_toast);
		// Clearing earlier starts leaves only what the share click starts, which must be nothing.
		shadowOf(activity).clearNextStartedActivities();
		click(R.id.share_btn);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void saveCopiesIntoAppFolderOnce() throws Exception {
		// A file where the app folder belongs: the copy fails, and the picture stays, unsaved.
		File blocker = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
		// A file takes the app folder's name, so the folder cannot be created and the copy fails.
		blocker.createNewFile();
		String edited = openSaveScreen();
		click(R.id.save_btn);
		assertToast(R.string.image_not_save_toast);
		click(R.id.home_btn);
		// Saving from the leave dialog fails the same way: the edited file remains and the save
		// screen stays.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(edited).exists());
		assertTrue(activity.currentFragment instanceof SaveFragment);
		blocker.delete();
		// With the blocking file gone the save succeeds: the copy has content, the edited file is
		// removed, and the media store gets an insert for the copy's path.
		click(R.id.save_btn);
		File saved = savedCopy(edited);
		assertTrue(saved.length() > 0);
		assertFalse(new File(edited).exists());
		assertEquals(saved.getPath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
		assertToast(R.string.image_save);
		// A second save of the same picture only reports that it is already saved.
		click(R.id.save_btn);
		assertToast(R.string.image_already_save_toast);
	}

	@Test
	public void shareOffersTheShownPictureAsJpeg() throws Exception {
		openSaveScreen();
		click(R.id.share_btn);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// createChooser wraps the send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.mail_subject_text), send.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared file goes to the temp folder, named by the file_name string with a jpg
		// extension, at the shown width of 650 pixels.
		assertEquals(SaveImage.getFilePath(activity, "temp", "jpg", activity.getString(R.string.file_name)), stream.getPath());
		assertEquals(650, android.graphics.BitmapFactory.decodeFile(stream.getPath()).getWidth());
	}

	@Test
	public void leavingSaveScreenAsksFirstWhenUnsaved() throws Exception {
		openSaveScreen();
		// Round one: the picture is saved, so home leaves without asking.
		click(R.id.save_btn);
		click(R.id.home_btn);
		assertTrue(activity.currentFragment instanceof MainFragment);
		assertNull(ShadowAlertDialog.getLatestDialog());

		String edited = openSaveScreen();
		// Round two: discarding removes the edited file and saves nothing.
		activity.onBackPressed();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.currentFragment instanceof MainFragment);
		assertFalse(new File(edited).exists());
		assertFalse(savedCopy(edited).exists());

		edited = openSaveScreen();
		// Round three: choosing save in the question stores the copy and then leaves.
		click(R.id.home_btn);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.currentFragment instanceof MainFragment);
		assertTrue(savedCopy(edited).exists());
	}

	@Test
	public void backOnHomeClearsTempAndAsksBeforeExit() throws Exception {
		// A leftover camera file in the temp folder.
		File photo = photo(new File(SaveImage.getFilePath(activity, "temp", "jpg", "temp")));
		activity.onBackPressed();
		// Back on home deletes the whole temp folder, then asks before finishing.
		assertFalse(photo.getParentFile().exists());
		assertFalse(activity.isFinishing());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateMoreAndShareButtonsOfHome() {
		click(R.id.rate_btn);
		// The package name goes into the store details address.
		assertEquals("market://details?id=com.torvitix.smooth.snap", shadowOf(activity).getNextStartedActivity().getDataString());
		click(R.id.more_btn);
		// The publisher name is passed already formatted for the query, ending in a dot.
		assertEquals("market://search?q=pub:Example+Studio.", shadowOf(activity).getNextStartedActivity().getDataString());
		click(R.id.share_btn);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The share text ends with the app's store id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.torvitix.smooth.snap"));
	}

	@Test
	public void interstitialShownAfterResultsAndOnSaveAndHome() throws Exception {
		openSaveScreen();
		// Each show of the interstitial logs once under its tag: two after the gallery and editor
		// results, then one more each for save and home.
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		click(R.id.save_btn);
		click(R.id.home_btn);
		assertEquals(4, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
