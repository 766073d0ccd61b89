/*
 * Takes a photo from the camera or gallery, shows it, stores it in the static
 * MainActivity_crop.croppedImage and then starts MainActivity. Both buttons play a click sound and
 * fade, then start an activity for a result: 1888 for the camera and 100 for the gallery. A camera
 * result arrives as the thumbnail in the result's data extra. A gallery result is decoded from a
 * content stream and rotated upright from its EXIF orientation. Reading the EXIF data needs a file
 * path, which is looked up through the media store.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.BannerAdRequest;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;

public class Wallpaper extends Activity implements View.OnClickListener {
	/**
	 * Static, so the view and bitmap stay reachable through the class rather than through this
	 * instance.
	 */
	public static ImageView imageView;
	public static Bitmap bitmap;
	private BannerAdView adView;
	private AlphaAnimation clickAnimation;
	MediaPlayer clickSound;
	Bitmap photo;
	TextView galleryButton;
	InputStream imageStream;
	TextView cameraButton;

	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.middleactivity);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		adView = new BannerAdView(this);
		adView.setAdSize(BannerAdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		((LinearLayout) this.findViewById(R.id.Admob)).addView(adView);

		BannerAdRequest adRequest = new BannerAdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		clickAnimation = new AlphaAnimation(1.0F, 0.2F);


		galleryButton = (TextView) findViewById(R.id.gallery);
		cameraButton = (TextView) findViewById(R.id.camera);
		imageView = (ImageView) this.findViewById(R.id.image);
		// Hidden until a result arrives. The result handlers set its bitmap before leaving for
		// MainActivity.
		imageView.setVisibility(View.INVISIBLE);

		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera:

			// Each press creates a new player. It is released when playback completes.
			clickSound = MediaPlayer.create(getApplicationContext(),
					R.raw.click_effect_18);

			clickSound.start();
			clickSound
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
			v.startAnimation(clickAnimation);

			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// No EXTRA_OUTPUT is given, so the result carries only a thumbnail bitmap in its
			// extras.
			startActivityForResult(cameraIntent,
					1888);
			// Shown as soon as the camera is launched, before any result exists.
			Toast.makeText(getApplicationContext(),"Please Wait...Saving ", Toast.LENGTH_SHORT).show();


			break;

		case R.id.gallery:
			clickSound = MediaPlayer.create(getApplicationContext(),
					R.raw.click_effect_18);

			clickSound.start();
			clickSound
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
			v.startAnimation(clickAnimation);
			Intent choosePhotoIntent = new Intent(
					Intent.ACTION_PICK);
			choosePhotoIntent.setType("image/*");
			startActivityForResult(choosePhotoIntent, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1888 && resultCode == RESULT_OK) {
			
			
			 // The data extra is the thumbnail bitmap the camera returns when no output file is
			 // set.
			 photo = (Bitmap) data.getExtras().get("data");
			imageView.setImageBitmap(photo);
			MainActivity_crop.croppedImage = photo;

                startActivity(new Intent(this,
				MainActivity.class));
				}

		// Only this branch logs a cancellation. A cancelled camera result is simply ignored.
		if (requestCode == 100) {
			if (data != null && resultCode == RESULT_OK) {

					// Get the Image from data

					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };


					// Get the cursor 
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);

					// Without a cursor, a row or the column, the path stays null and the EXIF read
					// below fails, leaving the photo unturned.
					String imgDecodableString = null;
					if (cursor != null) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						// Move to first row
						if (cursor.moveToFirst() && columnIndex >= 0) {
							imgDecodableString = cursor.getString(columnIndex);
						}
						cursor.close();
					}
					try {
						imageStream = getContentResolver()
								.openInputStream(selectedImage);
						// Decodes at full size from the content stream, so this works even when no
						// file path was found.
						bitmap = BitmapFactory.decodeStream(imageStream);
						imageStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						bitmap = null;
					}
					// decodeStream gives null for content that is not an image.
					if (bitmap == null) {
						Toast.makeText(getApplicationContext(), "Image could not be opened", Toast.LENGTH_SHORT).show();
						return;
					}
					int orientation = 0;

			        try {
			        	File file=new File(imgDecodableString);
			        	ExifInterface exif=new ExifInterface(file.getAbsolutePath());
			            // A missing tag defaults to ORIENTATION_NORMAL and leaves orientation at
			            // 0. Mirrored and other values also leave it at 0.
			            int exifOrientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			            switch(exifOrientation){
			            case ExifInterface.ORIENTATION_ROTATE_90:orientation=90;break;
			            case ExifInterface.ORIENTATION_ROTATE_180:orientation=180;break;
			            // This is the last case, so no break is needed.
			            case ExifInterface.ORIENTATION_ROTATE_270:orientation=270; 

			            }
			        } catch (Exception e) {
			                e.printStackTrace();
			        }

			        Matrix matrix = new Matrix();
			        matrix.postRotate(orientation);
			        // With orientation 90, a 4000x3000 bitmap becomes 3000x4000. With 0 the image
			        // keeps its size and direction.
			        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

					imageView.setImageBitmap(bitmap);
					MainActivity_crop.croppedImage = bitmap;
					startActivity(new Intent(this,
							MainActivity.class));

			} else {
				Log.d("Status:", "Photopicker canceled");
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Finishes this screen, then brings Activity_Select forward and reuses an existing
		// instance through CLEAR_TOP and SINGLE_TOP.
		finish();
		super.onBackPressed();
		Intent in = new Intent(getApplicationContext(),
				Activity_Select.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(in);
	}

}
