/*
 * Shows the composed picture kept in MainActivity.savedBitmap and offers two ways to share it.
 * Each share tap encodes that bitmap again as a quality-100 JPEG and writes the bytes over a
 * fixed-name file at the root of external storage. It then sends an ACTION_SEND intent whose
 * EXTRA_STREAM is a file URI for that file. One button narrows the intent to a single app package
 * behind a chooser; the other is an open image share with title, subject and text extras.
 * MainActivity must assign savedBitmap before it starts this screen.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdsHelper;

public class Allshare extends Activity implements View.OnClickListener{
	
	/**
	 * Fade from full opacity to 20% that plays on whichever share button was tapped, as touch
	 * feedback; both buttons reuse one instance.
	 */
	private AlphaAnimation clickAnimation;
	/**
	 * Kept as a field but opened and closed within a single share tap, so it never stays open
	 * between taps.
	 */
	FileOutputStream vCardStream;
	public static final String[] permissions = {  "publish_stream","read_stream","offline_access" };
	public Handler handler =new Handler();
	
	ImageView modifiedImage;
	Button share,whatsapp;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allshare1);

		// Adds an ad banner to the Admob container and starts loading an interstitial through the
		// same helper.
		AdsHelper adHelper=new AdsHelper();
		  View av=adHelper.createBanner(Allshare.this);
		  LinearLayout ll_admob = (LinearLayout)findViewById(R.id.Admob);
		  ll_admob.addView(av);
		  adHelper.loadInterstitial(Allshare.this);
		  
		
		clickAnimation = new AlphaAnimation(1F, 0.2F);

		whatsapp=(Button) findViewById(R.id.whatsapp);
		share=(Button) findViewById(R.id.share);

		whatsapp.setOnClickListener(this);
		share.setOnClickListener(this);

		modifiedImage = (ImageView) findViewById(R.id.modifiedimage);
		// Reads the shared static bitmap; if MainActivity has not assigned it yet, this line and
		// the compress call below throw a NullPointerException.
		modifiedImage.setImageBitmap(MainActivity.savedBitmap);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		MainActivity.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_allshare1, menu);
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.whatsapp:
			v.startAnimation(clickAnimation);
			


			Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
			whatsappIntent.setType("image/*");

			ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
			// The bitmap is encoded into memory first, and the whole byte array is then written to
			// disk with a single write call.
			MainActivity.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream1);

			//Write file
			String filename = "image.jpg";
			// A fixed name, so each tap overwrites the image that the previous tap wrote.
			File file = new File(Environment.getExternalStorageDirectory()+File.separator + filename);

			// On an IOException nothing is sent, so no older file of that name goes out.
			try {
				// Returns false when the file already exists, which does no harm because opening
				// the stream below truncates it anyway.
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(stream1.toByteArray());
				} finally {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Image could not be shared", Toast.LENGTH_SHORT).show();
				return;
			}

			// Restricts the send to one app package, so the chooser lists only that package's
			// matching activities.
			whatsappIntent.setPackage("com.whatsapp");

			whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/"+filename));
			startActivity(Intent.createChooser(whatsappIntent, "Share with"));
			break;

		case R.id.share:
			v.startAnimation(clickAnimation);
			Intent iSend = new Intent(Intent.ACTION_SEND);
			iSend.setType("image/jpeg");


			ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			MainActivity.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream2);

			// A different name from the one the other button uses, so the two share paths keep
			// separate files.
			String vCardSendFile = "vCard.jpg";
			File vCardsFile = new File(Environment.getExternalStorageDirectory() + File.separator + vCardSendFile);

			try 
			{
				vCardsFile.createNewFile();
				vCardStream= new FileOutputStream(vCardsFile);
				try {
					vCardStream.write(stream2.toByteArray());
				} finally {
					vCardStream.close();
				}
			}
			catch (IOException e) 
			{
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Image could not be shared", Toast.LENGTH_SHORT).show();
				return;
			}
			iSend.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/"+vCardSendFile));
			iSend.putExtra(Intent.EXTRA_TITLE,"T20 Cricket Photo Suit");
			iSend.putExtra(Intent.EXTRA_SUBJECT,"T20 Cricket Photo Suit");
			iSend.putExtra(Intent.EXTRA_TEXT,"T20 Cricket Photo Suit"+"\n"+"https://play.google.com/store/apps/details?id=com.ag.cricket.photosuit");

			// Started without a chooser, so the system decides how the receiving app is picked.
			startActivity(iSend);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent goHome = new Intent(Allshare.this, Select_Activity.class);
		startActivity(goHome);
	}
}
