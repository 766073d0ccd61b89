/*
 * Clicks each home button in turn, checks that it started the matching screen, and checks that the
 * screen's Back starts the home screen again.
 */
package com.ag.cricket.photosuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachHomeButtonOpensItsScreenWhoseBackReturnsHome() {
		Activity home = Robolectric.buildActivity(Activity_Select.class).setup().get();
		int[] buttons = { R.id.select_photo, R.id.wallpaper, R.id.my_images, R.id.preview };
		Class<?>[] screens = { Select_Activity.class, Wallpaper.class, MyImages.class, Preview.class };
		// Storage and the click sound are set up only after home exists, but still before any
		// screen opens.
		AppFlow.device();
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Activity screen = AppFlow.next(home, screens[i].asSubclass(Activity.class));
			// Back is checked through the next started intent, so each screen has to start home
			// rather than only finish.
			screen.onBackPressed();
			Intent back = shadowOf(screen).getNextStartedActivity();
			assertEquals(Activity_Select.class.getName(), back.getComponent().getClassName());
		}
	}
}
