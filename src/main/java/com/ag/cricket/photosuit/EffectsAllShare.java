/*
 * Offers the same two share paths as the main share screen, but for the bitmap held in
 * MoreEffetcsPage.savedBitmap. onCreate starts the ad SDK, builds a banner in code, and shows the
 * image. Each share tap re-encodes the bitmap as a quality-100 JPEG, overwrites a fixed-name file
 * at the root of external storage, and sends ACTION_SEND with a file URI for it. The first button
 * targets one app package through a chooser; the second is an open share whose text extra holds
 * only a store link. MoreEffetcsPage must set its bitmap before this activity starts.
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

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AdLoadRequest;
import unnamed.BannerSize;
import unnamed.BannerView;

public class EffectsAllShare extends Activity implements View.OnClickListener{
	
	/**
	 * Fade to 20% opacity, shared by both buttons as tap feedback.
	 */
	private AlphaAnimation clickAnimation;
	/**
	 * Opened and closed inside one share tap; the field never keeps a stream open across taps.
	 */
	FileOutputStream vCardStream;
	public static final String[] permissions = {  "publish_stream","read_stream","offline_access" };
	public Handler handler =new Handler();
		ImageView modifiedImage;
	Button shareButton,whatsappButton;
	private BannerView adView;
	/**
	 * Created along with the activity, passing the activity itself; nothing else in this class
	 * calls it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allshare1);
		
		// The SDK is initialised before any ad view is built below.
		StartAppSDK.init(this, "000000000", true);
		
		// The banner is built in code, and its size and unit id are set before it is added to the
		// container and asked to load.
		adView = new BannerView(this);
		adView.setAdSize(BannerSize.DEFAULT_SIZE);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		LinearLayout layout = (LinearLayout) findViewById(R.id.Admob);
		layout.addView(adView);
		AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
		adView.loadAd(adRequest);

		
		clickAnimation = new AlphaAnimation(1F, 0.2F);

		whatsappButton=(Button) findViewById(R.id.whatsapp);
		shareButton=(Button) findViewById(R.id.share);

		whatsappButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		modifiedImage = (ImageView) findViewById(R.id.modifiedimage);
		// If MoreEffetcsPage has not assigned its static bitmap, this line and the compress call
		// below fail with a NullPointerException.
		modifiedImage.setImageBitmap(MoreEffetcsPage.savedBitmap);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		MoreEffetcsPage.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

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
			// Encoded into memory first so that one write call puts the whole JPEG on disk.
			MoreEffetcsPage.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream1);

			//Write file
			String filename = "image.jpg";
			// A fixed name, so every tap replaces the file that the previous tap wrote.
			File file = new File(Environment.getExternalStorageDirectory()+File.separator + filename);

			// If writing fails, nothing is sent, so no older file of that name goes out.
			try {
				// Returns false if the file already exists; the stream below truncates it in that
				// case.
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

			// Limits the intent to one package; the chooser then lists only that package's
			// activities.
			whatsappIntent.setPackage("com.whatsapp");

			whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/"+filename));
			startActivity(Intent.createChooser(whatsappIntent, "Share with"));
			break;

		case R.id.share:
			v.startAnimation(clickAnimation);
			Intent iSend = new Intent(Intent.ACTION_SEND);
			iSend.setType("image/jpeg");


			ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			MoreEffetcsPage.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream2);

			String vCardSendFile = "vCard.jpg";
			// A separate fixed file from the first path's, again overwritten on each tap.
			File vCardsFile = new File(Environment.getExternalStorageDirectory() + File.separator + vCardSendFile);

			try 
			{
				// As above, an existing file is simply truncated by the stream that follows.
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
			// Unlike the main share screen, the text begins with a newline and has no app name
			// before the link.
			iSend.putExtra(Intent.EXTRA_TEXT,"\n"+" https://play.google.com/store/apps/details?id=com.ag.cricket.photosuit");

			// Sent without a chooser, so the system decides how the receiving app is picked.
			startActivity(iSend);
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		Intent goHome = new Intent(EffectsAllShare.this, Select_Activity.class);
		startActivity(goHome);
	}
}
