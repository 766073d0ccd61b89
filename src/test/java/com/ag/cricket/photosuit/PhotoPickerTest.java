/*
 * Robolectric tests of Select_Activity, opened through the home screen, and of the crop screen it
 * leads to. Camera and gallery results are fed back with receiveResult. The picked photo lands
 * half-sized in the static Select_Activity.selectedBitmap, and each crop button's result lands in
 * MainActivity_crop.croppedImage, which the checks read.
 */
package com.ag.cricket.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {
	private Select_Activity picker;

	@Before
	public void openPickerFromHome() {
		AppFlow.device();
		Activity home = Robolectric.buildActivity(Activity_Select.class).setup().get();
		home.findViewById(R.id.select_photo).performClick();
		picker = AppFlow.next(home, Select_Activity.class);
	}

	/** Takes an 800x600 photo with the camera and opens the crop screen with it. */
	private MainActivity_crop cropCameraPhoto() throws IOException {
		// The camera result below carries no data, so the 800x600 photo that the crop screen gets
		// has to come from this stored file.
		AppFlow.writeJpeg(AppFlow.storage("UPF.jpg"), AppFlow.solid(800, 600, Color.RED));
		picker.findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
		// The test pins the camera's request code at 208 and the gallery's at 188.
		assertEquals(208, camera.requestCode);
		shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
		return AppFlow.next(picker, MainActivity_crop.class);
	}

	@Test
	public void cameraPhotoIsDecodedAtHalfSizeForTheCropScreen() throws IOException {
		cropCameraPhoto();
		// Half of 800x600 in each dimension.
		assertEquals(400, Select_Activity.selectedBitmap.getWidth());
		assertEquals(300, Select_Activity.selectedBitmap.getHeight());
	}

	@Test
	public void cameraPhotoIsFoundAfterThePickerIsRecreated() throws IOException {
		AppFlow.writeJpeg(AppFlow.storage("UPF.jpg"), AppFlow.solid(800, 600, Color.RED));
		ActivityController<Select_Activity> controller = Robolectric.buildActivity(Select_Activity.class).setup();
		controller.get().findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		// The result reaches a fresh instance made between request and result, so the photo must
		// be found without state held only by the first instance.
		Select_Activity recreated = controller.recreate().get();
		shadowOf(recreated).receiveResult(camera.intent, Activity.RESULT_OK, null);
		AppFlow.next(recreated, MainActivity_crop.class);
		assertEquals(400, Select_Activity.selectedBitmap.getWidth());
	}

	@Test
	public void cancelledCameraOpensNothing() {
		picker.findViewById(R.id.camera).performClick();
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// The camera's own request stays the newest start: no crop screen follows it.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivity().getAction());
	}

	@Test
	public void galleryPhotoIsDecodedAtHalfSizeForTheCropScreen() throws IOException {
		// A plain file address of a 300x500 photo, which is decoded at half size to 150x250.
		Uri picked = Uri.fromFile(AppFlow.writeJpeg(AppFlow.storage("picked.jpg"), AppFlow.solid(300, 500, Color.BLUE)));
		picker.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(188, gallery.requestCode);
		shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		AppFlow.next(picker, MainActivity_crop.class);
		assertEquals(150, Select_Activity.selectedBitmap.getWidth());
		assertEquals(250, Select_Activity.selectedBitmap.getHeight());
	}

	@Test
	public void galleryPhotoWithoutAFilePathColumnIsReadFromItsAddressPath() throws IOException {
		File photo = AppFlow.writeJpeg(AppFlow.storage("picked.jpg"), AppFlow.solid(300, 500, Color.BLUE));
		// The provider holds the path under TITLE, not DATA, and the address's own path is the
		// file's absolute path, which the picker falls back to.
		AppFlow.Photos.serve(photo, MediaStore.Images.Media.TITLE);
		picker.findViewById(R.id.gallery).performClick();
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://photos" + photo.getAbsolutePath())));
		AppFlow.next(picker, MainActivity_crop.class);
		assertEquals(150, Select_Activity.selectedBitmap.getWidth());
	}

	/**
	 * Chooses a crop shape, presses Done, and returns the static croppedImage that Done stores.
	 */
	private static Bitmap cropWith(MainActivity_crop crop, int button) {
		crop.findViewById(button).performClick();
		crop.findViewById(R.id.buttonDone).performClick();
		return MainActivity_crop.croppedImage;
	}

	@Test
	public void cropButtonsCutTheirShapeFromTheCentre() throws IOException {
		MainActivity_crop crop = cropCameraPhoto();
		crop.findViewById(R.id.button1_1).performClick();
		View view = crop.findViewById(R.id.cropImageView);
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		// The check assumes the 400-wide photo fills the view's width, so the 300-pixel square
		// frame starts an eighth of the way in: in a 400-pixel view, (400 - 300) / 2 = 50. The
		// frame edge must be white, and the point halfway to it must not be.
		int frameLeft = (view.getWidth() - 300 * view.getWidth() / 400) / 2;
		assertEquals(Color.WHITE, drawn.getPixel(frameLeft, view.getHeight() / 2));
		assertNotEquals(Color.WHITE, drawn.getPixel(frameLeft / 2, view.getHeight() / 2));
		Bitmap square = cropWith(crop, R.id.button1_1);
		assertEquals(300, square.getWidth());
		assertEquals(300, square.getHeight());
		Bitmap tall = cropWith(crop, R.id.button9_16);
		// 9:16 on 400x300 keeps the height at 300 and gives a width of 300 * 9 / 16 = 168, rounded
		// down.
		assertEquals(168, tall.getWidth());
		assertEquals(300, tall.getHeight());
		Bitmap custom = cropWith(crop, R.id.buttonCustom);
		assertEquals(400, custom.getWidth());
		assertEquals(285, custom.getHeight());
		// Free keeps the whole 400-pixel width.
		assertEquals(400, cropWith(crop, R.id.buttonFree).getWidth());
		Bitmap circle = cropWith(crop, R.id.buttonCircle);
		assertEquals(300, circle.getWidth());
		// The circle crop is transparent at the corner and opaque at the centre.
		assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
		assertEquals(255, Color.alpha(circle.getPixel(150, 150)));
	}

	@Test
	public void rotateTurnsThePhotoAndDoneOpensTheEditorWithTheCrop() throws IOException {
		MainActivity_crop crop = cropCameraPhoto();
		// Rotating turns 400x300 into 300x400, and Done then crops the turned photo at its full
		// size.
		crop.findViewById(R.id.buttonRotateImage).performClick();
		crop.findViewById(R.id.buttonDone).performClick();
		assertEquals(300, MainActivity_crop.croppedImage.getWidth());
		assertEquals(400, MainActivity_crop.croppedImage.getHeight());
		MainActivity editor = AppFlow.next(crop, MainActivity.class);
		// The editor shows the very bitmap that the crop screen stored.
		assertSame(MainActivity_crop.croppedImage, AppFlow.shown(editor, R.id.canvas_view));
	}
}
