package com.ag.cricket.photosuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Steps that the tests take through the app as a user would. */
final class AppFlow {
	private AppFlow() {
	}

	/** Mounts external storage and registers the click sound, as a device has them. */
	static void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.click_effect_18),
				new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Checks that from started the given screen, and opens it. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Bitmap solid(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	static File writeJpeg(File file, Bitmap bitmap) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** The bitmap that the ImageView with the given id shows. */
	static Bitmap shown(Activity activity, int id) {
		return shown((ImageView) activity.findViewById(id));
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static File storage(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** A one-finger drag through the activity's window, from (x, y) by dx. */
	static void drag(Activity activity, float x, float y, float dx) {
		long time = 0;
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 1 },
				{ MotionEvent.ACTION_MOVE, 2 }, { MotionEvent.ACTION_UP, 2 } }) {
			MotionEvent event = MotionEvent.obtain(0, time++, step[0], x + dx * step[1] / 2, y, 0);
			activity.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
