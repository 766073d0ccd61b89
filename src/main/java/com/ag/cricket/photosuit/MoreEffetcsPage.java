/*
 * Runs the photo-editing screen that shows the picture passed in MainActivity.savedBitmap and lets
 * the user recolour it, put a frame over it, add text images on top and save the result. Two
 * toggle panels drive the editing. The effects panel builds grayscale, inverted, contrast and
 * original thumbnails from sourceBitmap. The frames panel sets one of eight drawables as the frame
 * view's background, and picking anything from either panel closes both. Text comes back from
 * TextView_Tabs_Activity through its shared textBitmaps list, which onActivityResult turns into
 * centred ImageViews tracked in textViews. Saving captures the layersaree container as a JPEG on
 * external storage, keeps it in savedBitmap and then opens EffectsAllShare.
 */
package com.ag.cricket.photosuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ag.cricket.photosuit.Text_View.TextView_Tabs_Activity;
import com.startapp.android.publish.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AdHelper;

@SuppressLint("NewApi")
public class MoreEffetcsPage extends Activity {
	
	LinearLayout admobLayout;
	LinearLayout adView;
	AdHelper adHelper=new AdHelper();
	
	private Matrix imageMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int touchMode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float scale = 1f;
	private float rotation = 0f;
	private float lastRotation = 0f;
	private float[] matrixValues = null;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	String simpleName = getClass().getSimpleName();
	Typeface typeface;
	
	Button framesButton;
	Button effectsButton;
	Button saveButton;
	Button textButton;
	Button textRemoveButton;
	
	TextView headingText;
	
	ImageView finalImageView;
	ImageView frameImageView;
	
	FrameLayout layerSaree;
	RelativeLayout textLayer;
	
	/**
	 * The unfiltered picture that every effect starts from. Effects always read this bitmap and
	 * never the one on screen, so a new effect replaces the last one instead of stacking on it.
	 */
	Bitmap sourceBitmap;
	
	/**
	 * Holds the most recent capture made by the save button. Because it is static, it outlives
	 * this activity instance.
	 */
	public static Bitmap savedBitmap;
	
	Button frameButton1;
	Button frameButton2;
	Button frameButton3;
	Button frameButton4;
	Button frameButton5;
	Button frameButton6;
	Button frameButton7;
	Button frameButton8;
	Button noFrameButton;

	LinearLayout effectsLayer;
	LinearLayout framesLayer;
	
	/**
	 * Each flag is 1 while its panel was opened by its own button and 0 otherwise. The visibility
	 * check in each button handler resets it when something else has hidden the panel.
	 */
	int effectsOpen = 0;
	int framesOpen = 0;
	
	ImageButton effect1Button;
	ImageButton effect2Button;
	ImageButton effect3Button;
	ImageButton effect4Button;
	
	private AlphaAnimation clickAnimation;
	
	LinearLayout entireLayout;
	
	/**
	 * Overlay views added by onActivityResult, oldest first. The remove button always takes the
	 * last one.
	 */
	List<ImageView> textViews = new ArrayList<ImageView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_effects);
		
		// The layout returned by adHelper is placed inside the Admob container before setupAds is
		// called on this activity.
		admobLayout = (LinearLayout)findViewById(R.id.Admob);
		adView = adHelper.createAdLayout(MoreEffetcsPage.this);
		admobLayout.addView(adView);
		adHelper.setupAds(MoreEffetcsPage.this);
		
		entireLayout = (LinearLayout)findViewById(R.id.entire_lay_id);
		
		// Every button press plays this fade from full opacity down to 20%.
		clickAnimation = new AlphaAnimation(1f, 0.2f);
		
		noFrameButton = (Button)findViewById(R.id.button_no_frame_id);
		
		finalImageView = (ImageView)findViewById(R.id.modifiedimage_fin);
		frameImageView = (ImageView)findViewById(R.id.frame_image_id);
		
		layerSaree = (FrameLayout)findViewById(R.id.layersaree);
		
		effectsButton = (Button)findViewById(R.id.effects_btn);
		framesButton = (Button)findViewById(R.id.frames_btn);
		saveButton = (Button)findViewById(R.id.savefinal);
		textButton = (Button)findViewById(R.id.text_btn_id);
		
		textLayer = (RelativeLayout) findViewById(R.id.rreas);
		textRemoveButton = (Button)findViewById(R.id.text_remove);
		
		headingText = (TextView)findViewById(R.id.text_heading1);
		headingText.setTypeface(typeface);
		
		framesLayer = (LinearLayout)findViewById(R.id.layer_frames);
		// Both panels start hidden.
		framesLayer.setVisibility(View.GONE);
		effectsLayer = (LinearLayout)findViewById(R.id.layer_effects);
		effectsLayer.setVisibility(View.GONE);
		
		effect1Button = (ImageButton)findViewById(R.id.effect1_suits);
		effect2Button = (ImageButton)findViewById(R.id.effect2_suits);
		effect3Button = (ImageButton)findViewById(R.id.effect3_suits);
		effect4Button = (ImageButton)findViewById(R.id.effect4_suits);
		
		
		frameButton1 = (Button)findViewById(R.id.button1_effect_frame);
		frameButton2 = (Button)findViewById(R.id.button2_effect_frame);
		frameButton3 = (Button)findViewById(R.id.button3_effect_frame);
		frameButton4 = (Button)findViewById(R.id.button4_effect_frame);
		frameButton5 = (Button)findViewById(R.id.button5_effect_frame);
		frameButton6 = (Button)findViewById(R.id.button6_effect_frame);
		frameButton7 = (Button)findViewById(R.id.button7_effect_frame);
		frameButton8 = (Button)findViewById(R.id.button8_effect_frame);
		
		
		// sourceBitmap shares MainActivity.savedBitmap, and it must be non-null before the
		// effects panel opens because every filter reads its size.
		finalImageView.setImageBitmap(MainActivity.savedBitmap);
		sourceBitmap = MainActivity.savedBitmap;
		effectsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(clickAnimation);
				 // effectsOpen toggles between 0 (closed) and 1 (open), and a panel that an effect,
				 // a frame, the frames button or save has hidden counts as closed. Each opening
				 // recomputes all thumbnails at full source size and reattaches the listeners.
				 if (effectsLayer.getVisibility() != View.VISIBLE) {
					 effectsOpen = 0;
				 }
				 if (effectsOpen == 0) {
					 effectsLayer.setVisibility(View.VISIBLE);
					 framesLayer.setVisibility(View.GONE);
					 
					 effect1Button.setImageBitmap(grayscale(sourceBitmap));
					 
					 effect1Button.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The effect is recomputed from sourceBitmap on every tap rather than
							// reusing the thumbnail, so each tap allocates a new bitmap the size
							// of the source.
							finalImageView.setImageBitmap(grayscale(sourceBitmap));
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 effect2Button.setImageBitmap(invert(sourceBitmap));
					 effect2Button.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							finalImageView.setImageBitmap(invert(sourceBitmap));
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 effect3Button.setImageBitmap(applyContrast(sourceBitmap));
					 effect3Button.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							finalImageView.setImageBitmap(applyContrast(sourceBitmap));
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 // The fourth choice shows sourceBitmap itself, which undoes any effect
					 // applied earlier.
					 effect4Button.setImageBitmap(sourceBitmap);
					 effect4Button.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							finalImageView.setImageBitmap(sourceBitmap);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
		            effectsOpen = 1;
		        } else {
		        	effectsLayer.setVisibility(View.GONE);
		        	framesLayer.setVisibility(View.GONE);
		            effectsOpen = 0;
		        }
			}
		});
		
		textButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),TextView_Tabs_Activity.class);
				// Request code 2 is sent, but onActivityResult reacts to the result code alone.
				startActivityForResult(intent, 2);				
			}
		});
		
		textRemoveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try{
				if(textViews.size()>0)
				{
					// The newest overlay is only hidden, not removed from textLayer, so it stays a
					// child view but no longer draws or takes up space.
					textViews.get(textViews.size()-1).setVisibility(View.GONE);
					textViews.remove(textViews.size()-1);				
					// The newest bitmap in the shared list is dropped as well, so both lists
					// shrink together. If textBitmaps is already empty, the exception is caught
					// and printed after the view has been hidden and removed from textViews.
					TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size()-1);
				}
				else
					Toast.makeText(MoreEffetcsPage.this, "Please Type any Text",Toast.LENGTH_SHORT).show();

				}catch(Exception e){e.printStackTrace();}					
			}
		});
		
		
		framesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(clickAnimation);
				 // Uses the same toggle rule as the effects button: a panel hidden by a frame
				 // choice, an effect or save resets framesOpen, so the next press opens the panel
				 // again.
				 if (framesLayer.getVisibility() != View.VISIBLE) {
					 framesOpen = 0;
				 }
				 if (framesOpen == 0) {
					 framesLayer.setVisibility(View.VISIBLE);
					 effectsLayer.setVisibility(View.GONE);
					 
					 // Each frame button shows its drawable as its own background and, when
					 // tapped, sets that drawable behind frameImageView. finalImageView is left
					 // untouched, so the chosen effect stays under the new frame.
					 frameButton1.setBackgroundResource(R.drawable.b1);
					 frameButton1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b1);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton2.setBackgroundResource(R.drawable.b2);
					 frameButton2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b2);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton3.setBackgroundResource(R.drawable.b3);
					 frameButton3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b3);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton4.setBackgroundResource(R.drawable.b4);
					 frameButton4.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b4);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton5.setBackgroundResource(R.drawable.b5);
					 frameButton5.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b5);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton6.setBackgroundResource(R.drawable.b6);
					 frameButton6.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b6);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton7.setBackgroundResource(R.drawable.b7);
					 frameButton7.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b7);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 frameButton8.setBackgroundResource(R.drawable.b8);
					 frameButton8.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackgroundResource(R.drawable.b8);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
					 // Clearing the background removes the frame. This listener is attached only
					 // when the frames panel opens, so the no-frame button does nothing until the
					 // panel has been opened once.
					 noFrameButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							frameImageView.setBackground(null);
							effectsLayer.setVisibility(View.GONE);
							framesLayer.setVisibility(View.GONE);
						}
					});
					 
		            framesOpen = 1;
		        } else {
		        	framesLayer.setVisibility(View.GONE);
		        	effectsLayer.setVisibility(View.GONE);
		        	
		            framesOpen = 0;
		        }
				
			}
		});
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				v.startAnimation(clickAnimation);
				
				// The panels are hidden but their flags are left as they are. The visibility
				// checks in the toggle handlers still reopen them on the next press.
				effectsLayer.setVisibility(View.GONE);
				framesLayer.setVisibility(View.GONE);
				
				View v1=findViewById(R.id.layersaree);
				// getDrawingCache returns a bitmap only while caching is enabled. The bitmap shows
				// layersaree exactly as it is currently drawn.
				v1.setDrawingCacheEnabled(true);
				savedBitmap=v1.getDrawingCache();
				
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// The whole JPEG is encoded into memory at quality 100 before any file is opened.
				savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				
				
				// The name has one-second resolution, so two saves within the same second get the
				// same file name.
				String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
				
										
					File filePath = Environment.getExternalStorageDirectory();
					
					File dir = new File(filePath.getAbsolutePath()+ "/CricketSuit/");
					// mkdir creates only the last directory level and its result is ignored. If
					// the folder cannot be made, the FileOutputStream below throws an IOException
					// and the "Image not saved" toast is shown.
					dir.mkdir();
					File file = new File(dir, "image_" + timeStamp + ".jpg");
					try {
						// createNewFile returns false when the file already exists. The stream
						// that follows truncates the file and writes it anyway.
						file.createNewFile();
						FileOutputStream fo = new FileOutputStream(file);
						try {
							fo.write(bytes.toByteArray());
						} finally {
							fo.close();
						}
						Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
					}
					v1.invalidate();
				

				// EffectsAllShare opens whether or not the write succeeded.
				Intent intent=new Intent(getApplicationContext(), EffectsAllShare.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns a new bitmap with the source's size and config in which each colour channel is
	 * stretched around mid-grey and alpha is copied. Pixels are read and written one at a time,
	 * column by column.
	 */
	public static Bitmap applyContrast(Bitmap src) { 
	    int width = src.getWidth(); 
	    int height = src.getHeight(); 
	    Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig()); 

	    // The contrast factor works out to 4.
	    double contrast = Math.pow(2.0, 2); 

	    int A, R, G, B; 
	    int pixel; 

	    for(int x = 0; x < width; ++x) { 
	        for(int y = 0; y < height; ++y) { 
	             // get pixel color 
	             pixel = src.getPixel(x, y); 
	            A = Color.alpha(pixel); 
	            R = Color.red(pixel); 
	            // Maps the channel to 0..1, scales its distance from 0.5 by 4 and maps back. For
	            // example, 128 gives ((0.50196-0.5)*4+0.5)*255 = 129.5, which truncates to 129,
	            // and 100 gives 17. Only inputs from 96 to 159 stay inside 0..255 before clamping.
	            R = (int)(((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0); 
	            // Values up to 95 come out negative and clamp to 0. Values from 160 up pass 255
	            // and clamp to 255 (for example, 200 gives 417.5).
	            if(R < 0) { R = 0; } 
	            else if(R > 255) { R = 255; } 
	            G = Color.green(pixel); 
	            G = (int)(((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0); 
	            if(G < 0) { G = 0; } 
	          else if(G > 255) { G = 255; } 
	            B = Color.blue(pixel); 
	            B = (int)(((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0); 
	            if(B < 0) { B = 0; } 
	            else if(B > 255) { B = 255; } 

	          // set new pixel color to output bitmap 
	            bmOut.setPixel(x, y, Color.argb(A, R, G, B)); 
	        } 
	    } 

	    return bmOut; 
	    } 
	
	/**
	 * Draws src through a colour matrix with saturation 0 onto a new ARGB_8888 bitmap of the same
	 * size. Each pixel becomes a weighted grey of its RGB values, and alpha is kept.
	 */
	static Bitmap grayscale(Bitmap src) {
        int width, height;
        height = src.getHeight();
        width = src.getWidth();
        Bitmap bitmapGrayscale = Bitmap.createBitmap
		                    (width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmapGrayscale);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(src, 0, 0, paint);
		return bitmapGrayscale;
    }
	
	// Invert
	static Bitmap invert(Bitmap src) {
		// The matrix turns each colour channel into 255 minus itself and passes alpha through, so
		// red 30 becomes 225. The result is drawn into a new ARGB_8888 bitmap of the source's
		// size.
		Bitmap bitmapInverted = Bitmap.createBitmap
	                    (src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasInverted = new Canvas(bitmapInverted);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ColorMatrix cm = new ColorMatrix(new float[]
			{   -1,  0,  0,  0, 255, 
                0, -1,  0,  0, 255, 
                0,  0, -1,  0, 255, 
                0,  0,  0,  1,   0 });
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		canvasInverted.drawBitmap(src, 0, 0, paint);
		
		
		return bitmapInverted;
   }
	
	
	@Override
	public void onBackPressed() {
		// Starts a new Select_Activity before super finishes this one, so leaving with back always
		// lands on that screen.
		Intent intent = new Intent(this,Select_Activity.class);
		startActivity(intent);
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_FIRST_USER, not RESULT_OK, adds text, and the request code is
		// not checked.
		if(resultCode==RESULT_FIRST_USER && TextView_Tabs_Activity.textBitmaps.size()>0)
		{
		// Only the newest bitmap in the shared list becomes a view, so each accepted result adds
		// exactly one overlay.
		int index = TextView_Tabs_Activity.textBitmaps.size()-1; 
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);				
        // Every new overlay starts in the centre of textLayer, drawn above earlier overlays
        // because it is added later.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);                
		ImageView iv = new ImageView(this);		
		iv.setLayoutParams(lp);		
		iv.setMaxHeight(50);
		iv.setMaxWidth(50);
		iv.setImageBitmap(TextView_Tabs_Activity.textBitmaps.get(index));		
		textLayer.addView(iv);	
		textViews.add(iv);
		// Each overlay gets its own ImageTouchListener instance.
		iv.setOnTouchListener(new ImageTouchListener());
		}		
	}

}
