/*
 * Shows the entries of a CricketSuit folder on external storage as a grid of decoded images, and
 * opens a tapped one in a dialog where it can be shared or deleted. onCreate creates the folder
 * and lists it into the parallel filePaths and fileNames arrays. It passes those arrays to
 * ImageAdapter, which decodes one file per grid cell. A tap stores its position in
 * selectedPosition, and the dialog's share and delete handlers read the arrays at that index. A
 * delete replaces both arrays and the adapter, so later taps index the shorter list.
 */
package com.ag.cricket.photosuit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.revmob.RevMob;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdManager;

public class MyImages extends Activity {
	/**
	 * Grid position of the last tapped cell. The delete handler reads it, so it must stay a valid
	 * index into filePaths and fileNames.
	 */
	int selectedPosition;
	/**
	 * Image decoded for the open dialog. The share handler inserts this same bitmap into the media
	 * store.
	 */
	Bitmap bitmap;
	GridView gridView;
	ImageAdapter adapter;

	File folder;
	private File[] files;
	/**
	 * Starts empty, so the adapter shows zero cells when no folder could be listed.
	 */
	String[] filePaths = {};
	private String[] fileNames = {};
	AdManager adManager = new AdManager();
	private StartAppAd startAppAd = new StartAppAd(this);
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.gridview_main);

		((LinearLayout)this.findViewById(R.id.Revmob)).addView(adManager.createAdLayout(this));
		// RevMob banner is placed into the layout created above
		adManager.revMob = RevMob.start(this);
		adManager.revMobBanner = adManager.revMob.createBanner(this);
		adManager.adLayout.addView(adManager.revMobBanner);

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			// The path is the external storage root plus /CricketSuit/. mkdir creates only this
			// last level and does nothing when the folder already exists.
			folder = new File(sdCardDir.getAbsolutePath() + "/CricketSuit/");
			folder.mkdir();
		} else {

			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		}
		// filePaths and fileNames are filled index for index from files. A grid position therefore
		// picks the same file in all three arrays. Without a folder both stay empty.
		if (folder != null && folder.isDirectory()) {
			files = folder.listFiles();
			filePaths = new String[files.length];
			fileNames = new String[files.length];
			for (int idx = 0; idx < files.length; idx++) {
				filePaths[idx] = files[idx].getAbsolutePath();
				fileNames[idx] = files[idx].getName();
			}
		}

		((LinearLayout)this.findViewById(R.id.admobAD)).addView(adManager.createAdLayout(this));
		adManager.startAds(this);
		  
		gridView = (GridView) findViewById(R.id.gridview);
		 // The adapter keeps references to the arrays as they are now. Assigning new arrays to
		 // filePaths later needs a new adapter.
		 adapter = new ImageAdapter(this, filePaths, fileNames);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, final int position,
					long id) {
				// Stored so that this dialog's delete handler removes the same file that was
				// tapped.
				selectedPosition = position;
		
				// custom dialog
				final Dialog dialog = new Dialog(MyImages.this);
				
		        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.getWindow()
		                .setBackgroundDrawableResource(android.R.color.transparent);
				dialog.setContentView(R.layout.image_zoomdialog);

				ImageView image = (ImageView) dialog
						.findViewById(R.id.imageView1);

				
				// Decoded at full size on every tap. A file that is not an image gives a null
				// bitmap, and the dialog then shows nothing.
				bitmap = BitmapFactory.decodeFile(filePaths[position]);
				image.setImageBitmap(bitmap);

				  final Button shareButton = (Button) dialog
						.findViewById(R.id.button_share);
				final Button deleteButton = (Button) dialog
						.findViewById(R.id.button_delete);

				shareButton.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View view) {
				        
				        // Inserts a copy of the decoded bitmap into the system image gallery under
				        // the title MyTattoo before the share sheet opens.
				        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "MyTattoo", null);

					    // A file: address built from the absolute path held in filePaths.
					    Uri uri = Uri.fromFile(new File(filePaths[position]));
					           
						Intent intent = new Intent(Intent.ACTION_SEND); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						   
						// Adding the Uri of the image to our Intent
						intent.putExtra(Intent.EXTRA_STREAM,uri);
					intent.setType("image/png");
						intent.putExtra(Intent.EXTRA_TITLE, "T20 Cricket Photo Suit");
				        intent.putExtra(Intent.EXTRA_SUBJECT, "T20 Cricket Photo Suit");
						intent.putExtra(Intent.EXTRA_TEXT,"T20 Cricket Photo Suit"+"\n"+"https://play.google.com/store/apps/details?id=com.ag.cricket.photosuit");
						// createChooser makes the user pick the receiving app each time instead of
						// using a stored default.
						startActivity(Intent.createChooser(intent,"share"));  
				    }

					
				});

				deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Example: with three files and a tap on position 1, the file at index 1
						// is deleted and both arrays shrink to the former entries 0 and 2.
						String  deleteFile = filePaths[selectedPosition];
						File fdelete = new File(deleteFile);
						if (fdelete.delete()) {
							// The deleted file leaves both arrays, and a new adapter shows the rest.
							List<String> paths = new ArrayList<String>(Arrays.asList(filePaths));
							List<String> names = new ArrayList<String>(Arrays.asList(fileNames));
							// remove(int) drops by index, so paths and names stay aligned.
							paths.remove(selectedPosition);
							names.remove(selectedPosition);
							filePaths = paths.toArray(new String[0]);
							fileNames = names.toArray(new String[0]);
							adapter = new ImageAdapter(MyImages.this, filePaths, fileNames);
						}
						// Runs whether or not the delete worked. On failure the old adapter is set
						// again and the grid is unchanged.
						gridView.setAdapter(adapter);
						dialog.dismiss();

					}
				});

				dialog.show();

			}
		}); 

	}

	/**
	 * Adapter over a path array. Its count is the number of paths, and it decodes each cell's file
	 * again every time the cell is bound.
	 */
	public final class ImageAdapter extends BaseAdapter {
		Context context;
		String[] fileNames;
		private String[] filePaths;
	 
		public ImageAdapter(Context c, String[] filePaths, String[] fileNames) {
			this.context = c;
			this.filePaths = filePaths;
			this.fileNames = fileNames;
		}

		public int getCount() {
			return filePaths.length;
		}

		/**
		 * Returns the position itself, so callers get no file data from it.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the grid offers one and inflates R.layout.img only for new
			// cells.
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View grid;
			if (convertView == null) {
				grid = inflater.inflate(R.layout.img, null);
			} else {
				grid = convertView;
			}

			ImageView imageView = (ImageView) grid.findViewById(R.id.image);
			// Decodes on every bind, including when a recycled cell scrolls back into view.
			Bitmap bitmap = BitmapFactory.decodeFile(filePaths[position]);
			imageView.setImageBitmap(bitmap);

			return grid;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, this brings Activity_Select forward. CLEAR_TOP drops
		// any activities above an existing instance, and SINGLE_TOP reuses that instance if it is
		// on top.
		Intent i = new Intent(getApplicationContext(), Activity_Select.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);

	}
}
