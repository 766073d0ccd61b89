/*
 * Robolectric tests of the frame editor, built directly with a 300x300 green photo placed where
 * the crop screen leaves its result. They check the frame strip and its touch gestures, then the
 * save dialog's three buttons, following each one into the share or effects screen it opens.
 */
package com.ag.cricket.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	private MainActivity editor;

	@Before
	public void openEditorWithACroppedPhoto() {
		AppFlow.device();
		// croppedImage is a static that the editor shows, so it has to be set before the editor is
		// built.
		MainActivity_crop.croppedImage = AppFlow.solid(300, 300, Color.GREEN);
		editor = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the editor's save dialog and presses one of its buttons. */
	private void dialogButton(int button) {
		editor.findViewById(R.id.saves).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	@Test
	public void frameStripSetsTheFrameWhichMovesByTouchAndHomeOpensThePicker() {
		Gallery strip = (Gallery) editor.findViewById(R.id.gallerysarees);
		assertEquals(10, strip.getAdapter().getCount());
		// Position 3 is the fourth frame, whose drawable is frame_cricket_4.
		strip.performItemClick(null, 3, 3);
		ImageView frame = (ImageView) editor.findViewById(R.id.imageView1);
		assertEquals(R.drawable.frame_cricket_4, shadowOf(frame.getDrawable()).getCreatedFromResId());
		// A 40-pixel drag from (150, 200) should move the frame 40 pixels right, within half a
		// pixel for rounding.
		AppFlow.drag(editor, 150, 200, 40);
		assertEquals(40f, frame.getTranslationX(), 0.5f);
		editor.findViewById(R.id.home).performClick();
		AppFlow.next(editor, Select_Activity.class);
	}

	@Test
	public void twoFingersScaleAndRotateTheFrame() {
		View frame = editor.findViewById(R.id.imageView1);
		AppFlow.touch(editor, MotionEvent.ACTION_DOWN, 100, 150);
		// The pointer index is packed into the action's high bits to mark the second finger going
		// down. Traced through MultiTouchListener, the span goes from (50, 0) to (0, 100), so
		// scale is 100 / 50 = 2 and the rotation turns by 90 degrees. Two-finger moves leave
		// translation alone.
		AppFlow.touch(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 150, 150);
		AppFlow.touch(editor, MotionEvent.ACTION_MOVE, 100, 150, 100, 250);
		assertEquals(2f, frame.getScaleX(), 0.01f);
		assertEquals(2f, frame.getScaleY(), 0.01f);
		assertEquals(90f, frame.getRotation(), 0.01f);
		assertEquals(0f, frame.getTranslationX(), 0.01f);
	}

	@Test
	public void saveWritesAJpegAndItsShareScreenSendsIt() {
		dialogButton(R.id.savedirect_id);
		File[] saved = AppFlow.storage("CricketSuit").listFiles();
		assertEquals(1, saved.length);
		// Exactly one file is saved, named image_, then eight digits, T, six digits and .jpg.
		assertTrue(saved[0].getName().matches("image_\\d{8}T\\d{6}\\.jpg"));
		Allshare share = AppFlow.next(editor, Allshare.class);
		assertSame(MainActivity.savedBitmap, AppFlow.shown(share, R.id.modifiedimage));
		assertTrue(share.onCreateOptionsMenu(new RoboMenu(share)));

		// This button's chooser wraps an intent bound to one app package, and the picture is
		// written to image.jpg in storage first.
		share.findViewById(R.id.whatsapp).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertTrue(AppFlow.storage("image.jpg").length() > 0);

		share.findViewById(R.id.share).performClick();
		// The plain share sends a fixed stream address and writes vCard.jpg to storage.
		Intent send = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file:///sdcard/vCard.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("T20 Cricket Photo Suit"));
		assertTrue(AppFlow.storage("vCard.jpg").length() > 0);
	}

	@Test
	public void shareAndMoreCaptureTheFramedPhoto() {
		dialogButton(R.id.sharedirect_id);
		AppFlow.next(editor, Allshare.class);
		// The capture at (160, 100) is the photo's green, so it holds the photo layer and not just
		// the frame.
		assertEquals(Color.GREEN, MainActivity.savedBitmap.getPixel(160, 100));
		dialogButton(R.id.moreeffects_id);
		MoreEffetcsPage effects = AppFlow.next(editor, MoreEffetcsPage.class);
		assertSame(MainActivity.savedBitmap, AppFlow.shown(effects, R.id.modifiedimage_fin));
	}
}
