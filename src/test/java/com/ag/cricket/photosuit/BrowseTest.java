/*
 * Robolectric tests that reach MyImages, Preview and Wallpaper through the home screen's buttons,
 * checking each started intent before building the screen. Saved images, gallery photos and camera
 * thumbnails are prepared on the simulated external storage or served by AppFlow.Photos. Results
 * are fed back through receiveResult, the way a real picker or camera would deliver them.
 */
package com.ag.cricket.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes bitmaps really encode, decode and hold pixels, which the size and
 * EXIF checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
	private Activity home;

	@Before
	public void openHome() {
		// Storage is mounted before home is built, so every screen opened from it finds external
		// storage; the no-storage test unmounts it again.
		AppFlow.device();
		home = Robolectric.buildActivity(Activity_Select.class).setup().get();
	}

	private <T extends Activity> T open(int button, Class<T> screen) {
		home.findViewById(button).performClick();
		return AppFlow.next(home, screen);
	}

	@Test
	public void myImagesShowsSharesAndDeletesTheSavedImages() throws Exception {
		AppFlow.writeJpeg(AppFlow.storage("CricketSuit/image_1.jpg"), AppFlow.solid(40, 30, Color.RED));
		AppFlow.writeJpeg(AppFlow.storage("CricketSuit/image_2.jpg"), AppFlow.solid(50, 30, Color.BLUE));
		MyImages images = open(R.id.my_images, MyImages.class);
		// Runs the main thread's pending work so the grid has laid out its two items before they
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) images.findViewById(R.id.gridview);
		assertEquals(2, grid.getChildCount());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The tapped path is read from filePaths rather than assumed, so the test holds whatever
		// order MyImages lists the files in.
		String tapped = images.filePaths[1];
		// The two pictures differ in width (40 and 50), so matching widths show that the dialog
		// holds the tapped one.
		assertEquals(BitmapFactory.decodeFile(tapped).getWidth(),
				AppFlow.shown((ImageView) dialog.findViewById(R.id.imageView1)).getWidth());

		dialog.findViewById(R.id.button_share).performClick();
		// Sharing first inserts a row into the media store, then starts a chooser wrapping a send
		// intent whose stream is the tapped file.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(images.getContentResolver()).getInsertStatements().get(0).getUri());
		Intent chooser = shadowOf(images).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(tapped)), send.getParcelableExtra(Intent.EXTRA_STREAM));

		dialog.findViewById(R.id.button_delete).performClick();
		// The file is gone at once, but the grid only shrinks after the looper runs again.
		assertFalse(new File(tapped).exists());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getChildCount());
		assertFalse(Arrays.asList(images.filePaths).contains(tapped));
	}

	@Test
	public void myImagesWithoutStorageSaysSoAndShowsNothing() {
		// Storage is unmounted before MyImages opens, so MyImages finds no storage: it shows a
		// toast and an empty adapter.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MyImages images = open(R.id.my_images, MyImages.class);
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) images.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void previewSwipesBetweenItsTwoPages() {
		Preview preview = open(R.id.preview, Preview.class);
		View page = preview.findViewById(R.id.imageView1);
		// Each leftward drag goes from x = 250 to 50. The first turns to the second page, the
		// second finds no page left, and the rightward drag from 50 to 250 comes back to the
		// first.
		AppFlow.drag(preview, 250, 200, -200);
		assertEquals(R.drawable.preview_screens, shadowOf(page.getBackground()).getCreatedFromResId());
		AppFlow.drag(preview, 250, 200, -200);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		AppFlow.drag(preview, 50, 200, 200);
		assertEquals(R.drawable.preview_screen, shadowOf(page.getBackground()).getCreatedFromResId());
	}

	@Test
	public void wallpaperCameraThumbnailOpensTheEditor() {
		Wallpaper wallpaper = open(R.id.wallpaper, Wallpaper.class);
		wallpaper.findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(wallpaper).getNextStartedActivityForResult();
		Bitmap thumbnail = AppFlow.solid(32, 24, Color.YELLOW);
		// The camera's thumbnail comes back in the data extra; assertSame proves that the editor
		// shows that very object.
		shadowOf(wallpaper).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		assertSame(thumbnail, AppFlow.shown(AppFlow.next(wallpaper, MainActivity.class), R.id.canvas_view));
	}

	/** Picks content://photos/1 on the Wallpaper screen and returns that screen. */
	private Wallpaper pickOnWallpaper() {
		Wallpaper wallpaper = open(R.id.wallpaper, Wallpaper.class);
		wallpaper.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(wallpaper).getNextStartedActivityForResult();
		shadowOf(wallpaper).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://photos/1")));
		return wallpaper;
	}

	@Test
	public void wallpaperGalleryPhotoIsTurnedByItsExifAndOpensTheEditor() throws Exception {
		File photo = AppFlow.writeJpeg(AppFlow.storage("DCIM/turned.jpg"), AppFlow.solid(300, 200, Color.GREEN));
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		// The path sits under the DATA column, so the screen can reach the file and its EXIF tag;
		// the 300x200 photo, turned by 90 degrees, shows as 200x300.
		AppFlow.Photos.serve(photo, MediaStore.Images.Media.DATA);
		Bitmap shown = AppFlow.shown(AppFlow.next(pickOnWallpaper(), MainActivity.class), R.id.canvas_view);
		assertEquals(200, shown.getWidth());
		assertEquals(300, shown.getHeight());
	}

	@Test
	public void wallpaperGalleryPhotoWithoutAFilePathOpensUnturned() throws Exception {
		// With the path only under TITLE, the expected 300 width shows that the photo was opened
		// without being turned.
		AppFlow.Photos.serve(AppFlow.writeJpeg(AppFlow.storage("DCIM/plain.jpg"), AppFlow.solid(300, 200, Color.GREEN)),
				MediaStore.Images.Media.TITLE);
		Bitmap shown = AppFlow.shown(AppFlow.next(pickOnWallpaper(), MainActivity.class), R.id.canvas_view);
		assertEquals(300, shown.getWidth());
	}

	@Test
	public void wallpaperGalleryContentThatIsNoImageOpensNothing() throws Exception {
		File text = AppFlow.storage("DCIM/note.jpg");
		text.getParentFile().mkdirs();
		// Text bytes under a .jpg name, so the served content fails to decode as an image.
		Files.write(text.toPath(), "not a photo".getBytes("UTF-8"));
		AppFlow.Photos.serve(text, MediaStore.Images.Media.DATA);
		Wallpaper wallpaper = pickOnWallpaper();
		assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
		// The gallery's own request stays the newest start: no editor follows it.
		assertEquals(Intent.ACTION_PICK, shadowOf(wallpaper).getNextStartedActivity().getAction());
	}
}
