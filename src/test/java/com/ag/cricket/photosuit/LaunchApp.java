/*
 * Draws the home activity's decor view into a bitmap of its laid-out size and writes it as a
 * lossless PNG, printing where the file went; it asserts nothing.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher and saves a screenshot of its window under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Activity home = Robolectric.buildActivity(Activity_Select.class).setup().get();
		View window = home.getWindow().getDecorView();
		// setup() has taken the activity through layout, so the decor view has a width and height
		// here.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The relative path resolves against the working directory; making it absolute gives a
		// full path to print.
		File file = new File("target/home.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
