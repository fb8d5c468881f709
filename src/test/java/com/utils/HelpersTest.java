/*
 * Checks static helpers of the utils package against files under Robolectric's external storage,
 * views of a plain activity, the log and the content resolver. Renames are checked by which files
 * exist afterwards, animations by the visibility, duration and start offset each view gets, and
 * media store changes by the recorded insert, notify and delete statements.
 */
package com.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;

/** The public helpers of the first commit. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	/**
	 * A bare activity supplies the context for views and the content resolver.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).create().get();

	static File file(String name) throws Exception {
		// Creates an empty file under external storage; its parent folder must already exist.
		File f = new File(Environment.getExternalStorageDirectory(), name);
		f.createNewFile();
		return f;
	}

	@Test
	public void fileExtensionsAndRenames() throws Exception {
		assertEquals("jpg", Backup.getFileExtension("a.b.jpg"));
		// A leading dot does not start an extension, and a trailing dot leaves an empty one.
		assertEquals("", Backup.getFileExtension(".nomedia"));
		assertEquals("", Backup.getFileExtension("pic."));
		assertTrue(Backup.renameFileExtension(file("pic.jpg").getPath(), "png"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "pic.png").exists());
		// A name without an extension gets one added.
		assertTrue(Backup.renameFileExtension(file("raw").getPath(), "png"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "raw.png").exists());
		new File(Environment.getExternalStorageDirectory(), "dir").mkdir();
		// The renamed file lands in the external storage root under the new name, not in its old
		// folder.
		File moved = Backup.renameFile(file("dir/x.tmp").getPath(), "jpg", "moved");
		assertEquals(new File(Environment.getExternalStorageDirectory(), "moved.jpg"), moved);
		assertTrue(moved.exists());
		assertTrue(Backup.renameToOld(moved.getPath(), "old.jpg").exists());
	}

	@Test
	public void sequenceRightToPositionStaggersVisibleViews() {
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			View view = new View(activity);
			view.setVisibility(View.INVISIBLE);
			views.add(view);
		}
		// offsetIndex is static and keeps counting across calls, so the test reads its starting
		// value first.
		int first = AnimationUtils.offsetIndex;
		AnimationUtils.SequenceRightToPositionAnim(views, 400, 50);
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, views.get(i).getVisibility());
			assertEquals(400, views.get(i).getAnimation().getDuration());
			// Each view starts 50 ms after the one before, counted from the shared index: from a
			// start of 0 the offsets are 0, 50 and 100.
			assertEquals((first + i) * 50, views.get(i).getAnimation().getStartOffset());
		}
		assertEquals(first + 3, AnimationUtils.offsetIndex);
	}

	@Test
	public void debugLogsOnlyWhenOn() {
		// isDebug is a static switch that gates logging.
		Debug.isDebug = false;
		Debug.showLogWithCustomTag("T", "count=", 5);
		assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
		Debug.isDebug = true;
		Debug.showLogWithCustomTag("T", "count=", 5);
		// Message and value are joined with no separator.
		assertEquals("count=5", ShadowLog.getLogsForTag("T").get(0).msg);
	}

	@Test
	public void mediaStoreEntriesAddedAndDeletedByPath() {
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		RefreshAddDeleteImage.addRefreshForImage(activity, "/sdcard/a.jpg");
		assertEquals("/sdcard/a.jpg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
		// The insert also sends a change notice for the path's file Uri.
		assertEquals("file:///sdcard/a.jpg", resolver.getNotifiedUris().get(0).uri.toString());
		RefreshAddDeleteImage.deleteImageRefernce(activity, "/sdcard/a.jpg");
		// Deleting by path passes the path as the only selection argument.
		assertArrayEquals(new String[]{"/sdcard/a.jpg"}, resolver.getDeleteStatements().get(0).getSelectionArgs());
	}
}
