/*
 * Shows two fixed preview drawables and steps between them with horizontal swipes. onTouchEvent
 * stores the x position on ACTION_DOWN. On ACTION_UP it compares that with the end x and moves the
 * index forward or back. It then sets backgrounds[currentIndex] as the image view's background and
 * flips the switcher to match. A banner ad is loaded when the screen is created.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import unnamed.AdManager;
import unnamed.BannerAdRequest;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;

 public class Preview extends Activity {
    ImageSwitcher imageSwitcher;
    ImageView imageView;
    float touchStartX;
	private static int[] backgrounds = { R.drawable.preview_screen,R.drawable.preview_screens };

	AdManager adManager = new AdManager();
    private int currentIndex = 0;
    /**
     * Last valid index of backgrounds, so currentIndex stays within 0 to 1.
     */
    private int maxIndex = 1;
    private BannerAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        
        adView = new BannerAdView(this);
        adView.setAdSize(BannerAdSize.BANNER); 
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111"); 
        ((LinearLayout)this.findViewById(R.id.Admob)).addView(adView);
        
        
        BannerAdRequest adRequest = new BannerAdRequest.Builder()
		.build();
	adView.loadAd(adRequest);
   
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		imageView = (ImageView) findViewById(R.id.imageView1);
	imageView.setBackgroundResource(backgrounds[currentIndex]);
    }

    
	
    @Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		switch (touchevent.getAction())

		{
		case MotionEvent.ACTION_DOWN: {
			touchStartX = touchevent.getX(); 

			break;
		}
		case MotionEvent.ACTION_UP: {

			float touchEndX = touchevent.getX();
			// A start x greater than the end x counts as a left swipe and advances. For example,
			// down at 400 and up at 100 moves the index from 0 to 1. Equal positions, as in a
			// plain tap, take the backward branch.
			if (touchStartX > touchEndX) {

				if (currentIndex < maxIndex) {
					imageSwitcher.showNext();

					currentIndex++;

					imageView.setBackgroundResource(backgrounds[currentIndex]);
				} else {
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();

				}
			}

			else {
				// At index 0 a backward swipe only shows the toast. At maxIndex a forward swipe
				// does the same.
				if (currentIndex > 0) {
					imageSwitcher.showPrevious();

					currentIndex--;

					imageView.setBackgroundResource(backgrounds[currentIndex]);
				} else {
					Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		}
		// Returns false for every event, after the index change above has already been made.
		return false;
	}

    
    @Override
	public void onBackPressed() {
	super.onBackPressed();
	Intent in = new Intent(getApplicationContext(), Activity_Select.class);
	// Unlike the other screens, this adds no CLEAR_TOP or SINGLE_TOP flags when starting
	// Activity_Select.
	startActivity(in);

	}
}
