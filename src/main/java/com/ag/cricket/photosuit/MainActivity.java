/*
 * Framing editor: lays a selectable frame over the cropped photo that MainActivity_crop left in a
 * static field, and lets the user drag both images. A gallery lists the frame drawables and shows
 * the tapped one in the frame view. The save button opens a dialog with three actions. Each one
 * captures the framed layout through its drawing cache into the static savedBitmap and then opens
 * the next screen. Save also writes a timestamped JPEG under a CricketSuit folder before opening
 * the share screen; share skips the file; more opens MoreEffetcsPage instead. Home and back both
 * return to Select_Activity.
 */
package com.ag.cricket.photosuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdLoadRequest;
import unnamed.AdsHelper;
import unnamed.FullScreenAd;
import unnamed.InterstitialListener;

public class MainActivity extends Activity implements View.OnClickListener{	
	/**
	 * Drawable ids of the selectable frames; the gallery adapter and the item click both index
	 * this array by gallery position, so its order is the order shown.
	 */
	public static int[] frames = { 
		R.drawable.frame_cricket_1, R.drawable.frame_cricket_2, R.drawable.frame_cricket_3, R.drawable.frame_cricket_4,
		R.drawable.frame_cricket_5, R.drawable.frame_cricket_6, R.drawable.frame_cricket_7, R.drawable.frame_cricket_8,R.drawable.frame_cricket_9, R.drawable.frame_cricket_10,			
	};

	/* Variable declaration */
	Button rightButton, homeButton, saveButton;
	Animation blinkAnimation;
	private AlphaAnimation clickAnimation;
	TextView headingText;
	Typeface typeface;
	MediaPlayer clickSound;

	/* Image declaration */
	ImageView sareeView; 
	ImageView canvasView;
	ImageView previewView; 

	/* Bitmap declaration */ 
	Bitmap canvasBitmap;

	/**
	 * Static hand-off to the share screen, which reads it in its onCreate; each dialog action
	 * reassigns it just before starting the next activity.
	 */
	public static Bitmap savedBitmap;
	
	/**
	 * Its interstitial is replaced by a new one on every save tap.
	 */
	AdsHelper adHelper = new AdsHelper();

	int selectedIndex = 0;
	Intent launchIntent = getIntent();
	

	int clickCount = 0;
	int tapCount = 0;
	private float touchStartX = 0;
	private float touchStartY = 0;

	float scaleFactor = 0;
	
	int frameIndex = 0;

	private int savedCount = 0;
	
	private final float minScale = 0.1F;
	private final float maxScale = 0.1F;
	private final float stepSize = 0.1F;

	String activityName = getClass().getSimpleName();
	/**
	 * Created with this activity and told about pause and resume by the lifecycle methods at the
	 * end of the class.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	 
	@SuppressLint("NewApi") @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Starts the ad SDK before the rest of the screen is set up.
		StartAppSDK.init(this, "000000000", true);
				
		headingText  = (TextView) findViewById(R.id.text_heading);
		rightButton =(Button) findViewById(R.id.rightbtn);
		headingText.setTypeface(typeface);
		
		/* Get the cropped bitmap from crop activity */
		canvasBitmap =  MainActivity_crop.croppedImage;


		/* Get the imageview reference of canvas from the layout */
		canvasView = (ImageView)findViewById(R.id.canvas_view);
		// The photo comes from the crop screen's static field, which its Done button assigns just
		// before starting this activity.
		canvasView.setImageBitmap(canvasBitmap);

		/* Initialize Alpha animation for onclick of the button effect */
		clickAnimation = new AlphaAnimation(1F, 0.2F);

		/* Blinking animation on the right button */
		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
		// This thread runs only once: it hands the blink to the main thread and then ends after
		// sleeping 3000 ms.
		Thread timer = new Thread() {
			public void run() { 
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							// Posted to the main thread because views may only be animated from
							// there; the worker thread itself does nothing else that touches
							// views.
							rightButton.startAnimation(blinkAnimation);
						}
					});
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		timer.start();

		/* Get the canvas imageview again as the preview */
		previewView = (ImageView) findViewById(R.id.canvas_view);
		previewView.setImageBitmap(canvasBitmap);

		/* Get the imageview reference of the frame from the layout */
		sareeView=(ImageView) findViewById(R.id.imageView1);
		saveButton = (Button) findViewById(R.id.saves);
		saveButton.setOnClickListener(this);
	
		homeButton = (Button) findViewById(R.id.home);
		homeButton.setOnClickListener(this);
	
		/* Show the selected frame from the gallery */
		Gallery gallery = (Gallery) findViewById(R.id.gallerysarees);
		gallery.setAdapter(new GalleryAdapter(this));
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{ 
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The gallery's item count equals frames.length, so position is always a valid
				// index.
				sareeView.setImageResource(frames[position]);
			}
			
		}); 


		/* Make the frame and the preview draggable */
		sareeView.setOnTouchListener(new MultiTouchListener());
		// The frame view and the photo view each get their own listener instance.
		previewView.setOnTouchListener(new MultiTouchListener());
	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.home:
			v.startAnimation(clickAnimation);
			Intent goHome = new Intent(MainActivity.this, Select_Activity.class);
			startActivity(goHome);
			break;
		case R.id.saves: 
			v.startAnimation(clickAnimation);
			// A new dialog is built on each tap, and its three button handlers close over it so
			// each can dismiss it when done.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custompg);
			dialog.findViewById(R.id.relbg_save);
			final Button save=(Button) dialog.findViewById(R.id.savedirect_id);
			final Button share=(Button) dialog.findViewById(R.id.sharedirect_id);
			final Button more=(Button) dialog.findViewById(R.id.moreeffects_id);
			save.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Each save tap replaces the helper's interstitial with a new one, then loads
					// it and attaches its listener.
					adHelper.interstitial = new FullScreenAd(MainActivity.this);
					adHelper.interstitial.setUnitId(adHelper.interstitialUnitId);
					AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
					adHelper.interstitial.loadAd(adRequest);
					adHelper.interstitial.setAdListener(new InterstitialListener(adHelper));
					// A new player is created on every tap and releases itself when the sound
					// ends, so players do not pile up.
					clickSound = MediaPlayer.create(getApplicationContext(), R.raw.click_effect_18);
					clickSound.start();
					clickSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					v.startAnimation(clickAnimation);
					// Both buttons are hidden before the layout is captured, and nothing in this
					// class makes them visible again.
					saveButton.setVisibility(View.GONE);
					homeButton.setVisibility(View.GONE);
					View content = findViewById(R.id.llf);
					content.setDrawingCacheEnabled(true);
					// The captured bitmap becomes the shared static savedBitmap that the share
					// screen shows and sends.
					savedBitmap = content.getDrawingCache();
					content.invalidate();

					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					// The pattern gives eight date digits, a T and six time digits, so names sort
					// by time; two saves within the same second target the same name, and the
					// later one overwrites.
					String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
					String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CricketSuit/";
					File cricketSuit = new File(path); 
					// The result is ignored; if the folder already exists, the file is still
					// created inside it.
					cricketSuit.mkdir();
					File f = new File(cricketSuit, "image_" + timeStamp + ".jpg");
					// The toast follows the write and tells whether it succeeded.
					try {
						f.createNewFile();
						FileOutputStream fo = new FileOutputStream(f);
						try {
							fo.write(stream.toByteArray());
						} finally {
							fo.close();
						}
						Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
					} catch (IOException e) {
						e.printStackTrace(); 
						Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
					}
					// The share screen opens whether or not the write succeeded, because it only
					// needs savedBitmap.
					Intent goAllShare = new Intent(getApplicationContext(), Allshare.class);
					startActivity(goAllShare);
					


					
					dialog.dismiss();
				}
			});
			share.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Share captures the layout the same way but writes no file and leaves the
					// buttons visible.
					clickSound = MediaPlayer.create(getApplicationContext(), R.raw.click_effect_18);
					clickSound.start();
					clickSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					v.startAnimation(clickAnimation);
					View content = findViewById(R.id.llf);
					content.setDrawingCacheEnabled(true);
					savedBitmap = content.getDrawingCache();
					content.invalidate();

					Intent goAllShare = new Intent(getApplicationContext(), Allshare.class);
					startActivity(goAllShare);
					
					dialog.dismiss();
				}
			});
			more.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) { 
					clickSound = MediaPlayer.create(getApplicationContext(), R.raw.click_effect_18);
					clickSound.start();
					clickSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					v.startAnimation(clickAnimation);
					saveButton.setVisibility(View.GONE);
					homeButton.setVisibility(View.GONE);
					View content = findViewById(R.id.llf);
					content.setDrawingCacheEnabled(true);
					savedBitmap = content.getDrawingCache();
					content.invalidate();

					// Unlike the other two actions, this one opens MoreEffetcsPage rather than the
					// share screen.
					Intent allShare = new Intent(getApplicationContext(), MoreEffetcsPage.class);
					startActivity(allShare);

					dialog.dismiss();
				}
			});
			
			dialog.show(); 
			break;
		}
	}

 
	/**
	 * Serves one gallery cell per frame; item and id are both just the position.
	 */
	public final class GalleryAdapter extends BaseAdapter {
		private Context context;
		public GalleryAdapter(Context context)
		{
			this.context = context;
		}

		public final int getCount() {
			return frames.length;
		}

		public final Object getItem(int position)
		{
			return position;
		}

		public final long getItemId(int position)
		{
			return position;
		}

		public final View getView(int position, View convertView, ViewGroup parent)
		{
			// A new ImageView is made on every call, without reusing convertView.
			ImageView i = new ImageView(this.context);
			i.setImageResource(frames[position]);
			return i;
		}
	} 


	@Override
	public void onPause() {
		super.onPause();
		// Passes the activity's pause and resume on to the ad object.
		startAppAd.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity; CLEAR_TOP with SINGLE_TOP then brings any existing
		// Select_Activity in the task to the front and clears the activities above it, rather than
		// adding a new copy.
		super.onBackPressed();
		Intent goHome = new Intent(getApplicationContext(),Select_Activity.class);
		goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		goHome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(goHome);
	}
}
