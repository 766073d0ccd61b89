/*
 * On Done, measures the typed text at size 48 to size a transparent ARGB bitmap exactly, draws the
 * text in white, and only then records the bitmap and closes. Empty input stops at a toast,
 * leaving the list untouched and the screen open.
 */
package com.ag.cricket.photosuit.Text_View;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ag.cricket.photosuit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the typed text into a bitmap, appends it to textBitmaps and finishes with RESULT_FIRST_USER,
 * which MoreEffetcsPage reads.
 */
public class TextView_Tabs_Activity extends Activity {
	/**
	 * Because this list is static, it outlives this activity and gains one bitmap per successful
	 * Done until something clears it.
	 */
	public static List<Bitmap> textBitmaps = new ArrayList<Bitmap>();

	EditText textInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textview_tabs);
		textInput = (EditText) findViewById(R.id.text_input);
		findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = textInput.getText().toString();
				if (text.length() == 0) {
					Toast.makeText(TextView_Tabs_Activity.this, "Please Type any Text", Toast.LENGTH_SHORT).show();
					return;
				}
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(Color.WHITE);
				paint.setTextSize(48);
				Paint.FontMetrics metrics = paint.getFontMetrics();
				Bitmap textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
						(int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
				// ascent is negative, so putting the baseline at -ascent places the tallest glyph
				// at row 0 and the lowest descent at the bitmap's bottom edge.
				new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
				textBitmaps.add(textBitmap);
				setResult(RESULT_FIRST_USER);
				finish();
			}
		});
	}
}
