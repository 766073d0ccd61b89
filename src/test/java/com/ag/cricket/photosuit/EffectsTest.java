/*
 * Robolectric tests of MoreEffetcsPage, built with a 60x40 capture of colour (200, 100, 50) in
 * MainActivity.savedBitmap. They cover the effect and frame buttons, saving into the share screen,
 * and the text round trip. In that round trip, the text screen's result is passed back by hand, as
 * the system would deliver it.
 */
package com.ag.cricket.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ag.cricket.photosuit.Text_View.TextView_Tabs_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
	private MoreEffetcsPage page;

	/** The editor's More button stores its capture in MainActivity.savedBitmap and opens the page. */
	@Before
	public void openEffectsPageWithACapture() {
		AppFlow.device();
		// textBitmaps is static and would keep bitmaps from earlier tests unless it is cleared
		// here.
		TextView_Tabs_Activity.textBitmaps.clear();
		MainActivity.savedBitmap = AppFlow.solid(60, 40, Color.rgb(200, 100, 50));
		page = Robolectric.buildActivity(MoreEffetcsPage.class).setup().get();
	}

	private int effect(int button) {
		page.findViewById(button).performClick();
		// Samples the centre pixel of whatever the page shows after the button's effect.
		return AppFlow.shown(page, R.id.modifiedimage_fin).getPixel(30, 20);
	}

	@Test
	public void effectButtonsFilterTheCapture() {
		page.findViewById(R.id.effects_btn).performClick();
		// 0 is View.VISIBLE and 8 is View.GONE: the first press shows the effects layer and the
		// second hides it.
		assertEquals(0, page.findViewById(R.id.layer_effects).getVisibility());
		page.findViewById(R.id.effects_btn).performClick();
		assertEquals(8, page.findViewById(R.id.layer_effects).getVisibility());
		int gray = effect(R.id.effect1_suits);
		// The result is gray: red near 118, with green and blue equal to it.
		assertEquals(118, Color.red(gray), 1);
		assertEquals(Color.red(gray), Color.green(gray));
		assertEquals(Color.red(gray), Color.blue(gray));
		// Each channel is 255 minus the capture's: 255-200 = 55, 255-100 = 155, 255-50 = 205.
		assertEquals(Color.rgb(55, 155, 205), effect(R.id.effect2_suits));
		assertEquals(Color.rgb(255, 17, 0), effect(R.id.effect3_suits));
		effect(R.id.effect4_suits);
		assertSame(MainActivity.savedBitmap, AppFlow.shown(page, R.id.modifiedimage_fin));
	}

	@Test
	public void frameButtonsSetAndClearTheFrame() {
		page.findViewById(R.id.frames_btn).performClick();
		page.findViewById(R.id.button3_effect_frame).performClick();
		ImageView frame = (ImageView) page.findViewById(R.id.frame_image_id);
		// The frame goes on as the view's background, which the no-frame button sets back to null.
		assertEquals(R.drawable.b3, shadowOf(frame.getBackground()).getCreatedFromResId());
		page.findViewById(R.id.button_no_frame_id).performClick();
		assertNull(frame.getBackground());
	}

	@Test
	public void saveWritesAJpegAndItsShareScreenSendsIt() {
		page.findViewById(R.id.savefinal).performClick();
		assertEquals(1, AppFlow.storage("CricketSuit").listFiles().length);
		EffectsAllShare share = AppFlow.next(page, EffectsAllShare.class);
		// Saving writes one file and opens the share screen showing MoreEffetcsPage.savedBitmap
		// itself.
		assertSame(MoreEffetcsPage.savedBitmap, AppFlow.shown(share, R.id.modifiedimage));
		share.findViewById(R.id.share).performClick();
		Intent send = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("T20 Cricket Photo Suit", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(AppFlow.storage("vCard.jpg").length() > 0);
	}

	/** Presses Text, types the text and presses Done; returns the text screen. */
	private TextView_Tabs_Activity typeText(String text) {
		page.findViewById(R.id.text_btn_id).performClick();
		ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
		TextView_Tabs_Activity screen = Robolectric.buildActivity(TextView_Tabs_Activity.class, request.intent).setup().get();
		((EditText) screen.findViewById(R.id.text_input)).setText(text);
		screen.findViewById(R.id.text_done).performClick();
		// Only a finished screen hands back a result; an unfinished one, as with empty text, sends
		// the page nothing.
		if (screen.isFinishing()) {
			// Passes the text screen's own result code with no data intent, since its Done handler
			// sets no data.
			shadowOf(page).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);
		}
		return screen;
	}

	@Test
	public void typedTextIsPlacedDraggedAndRemoved() {
		typeText("Six");
		RelativeLayout layer = (RelativeLayout) page.findViewById(R.id.rreas);
		assertEquals(1, layer.getChildCount());
		ImageView text = (ImageView) layer.getChildAt(0);
		Bitmap typed = TextView_Tabs_Activity.textBitmaps.get(0);
		assertSame(typed, AppFlow.shown(text));
		assertTrue(typed.getWidth() > typed.getHeight());

		// Idling lets layout run, so the text view has a real place in the window to drag from.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		text.getLocationInWindow(at);
		// Dragging from the text's centre by 30 should move it 30 pixels right.
		AppFlow.drag(page, at[0] + text.getWidth() / 2, at[1] + text.getHeight() / 2, 30);
		assertEquals(30f, text.getTranslationX(), 0.5f);

		page.findViewById(R.id.text_remove).performClick();
		// Remove hides the view (8 is GONE) and empties textBitmaps; a second press, with nothing
		// left, only shows the toast.
		assertEquals(8, text.getVisibility());
		assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
		page.findViewById(R.id.text_remove).performClick();
		assertEquals("Please Type any Text", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyTextKeepsTheTextScreenOpenAndAddsNothing() {
		// Empty text keeps the screen open, so typeText delivers no result and the page adds no
		// view.
		assertFalse(typeText("").isFinishing());
		assertTrue(TextView_Tabs_Activity.textBitmaps.isEmpty());
		assertEquals(0, ((RelativeLayout) page.findViewById(R.id.rreas)).getChildCount());
	}
}
