/*
 * Registers itself as the click listener on four buttons after inflating the layout, then routes
 * each click by view id to one startActivity call; it holds no state between clicks.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen and launcher. Its buttons open the photo picker, Wallpaper, MyImages and
 * Preview, whose Back returns here.
 */
public class Activity_Select extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		// All four buttons share this one listener, so onClick tells them apart by id; a clicked
		// view whose id has no case in the switch is ignored.
		findViewById(R.id.select_photo).setOnClickListener(this);
		findViewById(R.id.wallpaper).setOnClickListener(this);
		findViewById(R.id.my_images).setOnClickListener(this);
		findViewById(R.id.preview).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_photo:
			startActivity(new Intent(this, Select_Activity.class));
			break;
		case R.id.wallpaper:
			startActivity(new Intent(this, Wallpaper.class));
			break;
		case R.id.my_images:
			startActivity(new Intent(this, MyImages.class));
			break;
		case R.id.preview:
			startActivity(new Intent(this, Preview.class));
			break;
		}
	}
}
