/*
 * Lets the user take a camera photo or pick one from the gallery, decodes it at half size into the
 * static selectedBitmap, and then starts MainActivity_crop. Each button starts an activity for a
 * result with its own request code: 208 for the camera and 188 for the gallery. onActivityResult
 * resolves the URI to a file path through getRealPathFromUri and decodes from that path. The
 * camera target URI is kept in galleryUri and saved across state restores, because the camera
 * result is read from that stored URI, not from the returned intent.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppSDK;

import java.io.File;

import unnamed.AdManager;

public class Select_Activity extends Activity {
	Uri fileUri;
	/**
	 * Static and set just before MainActivity_crop starts, so it outlives this activity instance.
	 */
	public static Bitmap selectedBitmap;
	public static ImageView imageView;
	Uri galleryUri;

	private AlphaAnimation clickAnimation;
	LinearLayout adContainer;
	LinearLayout adView;
	AdManager adManager = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_choose);
		imageView = (ImageView) findViewById(R.id.imgs);
		adContainer = (LinearLayout) findViewById(R.id.admobAD);
		adView = adManager.createAdLayout(this);
		adContainer.addView(adView);
		adManager.startAds(this);
		// Fades a pressed button from full to 20% opacity as click feedback.
		clickAnimation = new AlphaAnimation(1.0F, 0.2F);
		findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(clickAnimation);
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its full-size image to UPF.jpg at the external storage root.
				// Each capture overwrites the same file.
				Uri uri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "UPF.jpg"));

				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				galleryUri = uri;
				startActivityForResult(cameraIntent, 208);

			}

		});
		findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(clickAnimation);
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(photoPickerIntent, 188);

			}
		});

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera target URI, so the 208 result still finds the file if the activity
		// was recreated while the camera was open.
		galleryUri = savedInstanceState.getParcelable("file_uri");

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", galleryUri);

	}

	/**
	 * Resolves a URI to a file path through the DATA column. When the query gives no cursor, no row
	 * or no DATA column, the URI's own path is returned instead.
	 */
	private String getRealPathFromUri(Uri tempUri) {
		Cursor cursor = getContentResolver().query(tempUri, null, null, null,
				null);

		String result;
		if (cursor == null) {
			result = tempUri.getPath();
		} else {
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			// Reads only the first row. A negative column index or an empty cursor falls back to
			// the URI path.
			result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : tempUri.getPath();
			cursor.close();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 208 && resultCode == RESULT_OK) {
			String selectedImagePath = getRealPathFromUri(galleryUri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 decodes every second pixel in each direction. A 4000x3000 photo
			// becomes 2000x1500, using about a quarter of the memory.
			options.inSampleSize = 2;

			selectedBitmap = BitmapFactory.decodeFile(selectedImagePath,
					options);
			Intent in = new Intent(Select_Activity.this,
					MainActivity_crop.class);
			startActivity(in);
		}
		// data is checked here because the picked URI comes from the returned intent, unlike the
		// camera branch.
		if (requestCode == 188 && resultCode == RESULT_OK && data != null) {

			galleryUri = data.getData();
			String selectedImagePath = getRealPathFromUri(galleryUri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			selectedBitmap = BitmapFactory.decodeFile(selectedImagePath,options);
			Intent in = new Intent(Select_Activity.this,
					MainActivity_crop.class);
			startActivity(in);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(getApplicationContext(), Activity_Select.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(in);
	}
}
