/*
 * Crop screen: loads the bitmap that Select_Activity left in a static field into a CropImageView
 * and lets the user choose a crop shape or rotate the image. One listener handles every button;
 * most buttons only switch the crop mode or ratio, and the rotate button replaces the view's
 * bitmap with a turned copy. Done stores the cropped result in the static croppedImage and starts
 * MainActivity, which reads it in its onCreate.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

public class MainActivity_crop extends Activity { 
	/**
	 * Assigned only when Done is tapped; MainActivity reads it as its starting photo.
	 */
	public static Bitmap croppedImage;
	private CropImageView cropView;


	@Override
	protected void onCreate(final Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main_crop);

		this.cropView = (CropImageView) this.findViewById(R.id.cropImageView);

		this.findViewById(R.id.buttonDone).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.buttonFitImage).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.button1_1).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.button3_4).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.button4_3).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.button9_16).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.button16_9).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.buttonFree).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.buttonRotateImage).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.buttonCustom).setOnClickListener(this.buttonListener);
		this.findViewById(R.id.buttonCircle).setOnClickListener(this.buttonListener);

		// Select_Activity must have set selectedBitmap before this screen starts.
		this.cropView.setImageBitmap(Select_Activity.selectedBitmap);
	}


	/**
	 * A single listener serves every button and chooses the action by view id.
	 */
	private final View.OnClickListener buttonListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.buttonDone:
				// Stored before MainActivity starts, because its onCreate reads this field right
				// away.
				croppedImage = cropView.getCroppedBitmap();
				startActivity(new Intent(MainActivity_crop.this, MainActivity.class));
				break;
			case R.id.buttonFitImage:
				cropView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
				break;
			case R.id.button1_1:
				cropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
				break;
			case R.id.button3_4:
				cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
				break;
			case R.id.button4_3:
				cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
				break;
			case R.id.button9_16:
				cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
				break;
			case R.id.button16_9:
				cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
				break;
			case R.id.buttonCustom:
				// Sets a fixed 7:5 ratio, which is the only shape here not chosen through a
				// CropMode constant.
				cropView.setCustomRatio(7, 5);
				break;
			case R.id.buttonFree:
				cropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
				break;
			case R.id.buttonCircle:
				cropView.setCropMode(CropImageView.CropMode.CIRCLE);
				break;
			case R.id.buttonRotateImage:
				{
				/* Rotate the current bitmap by 90 degrees */
				CropImageView.Rotation rotation = CropImageView.Rotation.ROTATE_90D;
				// The null check skips rotation when the view has no bitmap yet.
				Bitmap bitmap = cropView.getBitmap();
				if (bitmap != null) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation.degrees);
					// A new bitmap is built with the rotation matrix and filtering on; for a
					// quarter turn, width and height swap, so a 400x300 image becomes 300x400.
					cropView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
							bitmap.getHeight(), matrix, true));
				}
				break;
				}
			}
		}
	};
	@Override
	public void onBackPressed() {
		// super finishes the crop screen; the flags then reuse any Select_Activity already in the
		// task instead of stacking a new one.
		super.onBackPressed();
		Intent goHome = new Intent(getApplicationContext(),Select_Activity.class);
		goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		goHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(goHome);
	}
	}
