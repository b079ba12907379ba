/*
 * Shows a grid of bundled image assets and, from a long-press context menu, sets one as the
 * wallpaper or shares it. onCreate sizes the grid cells from the display and registers a receiver
 * for wallpaper-change broadcasts that clears mWallpaperInProgress. Each menu item carries the
 * grid position as its item id and the action as its group id (1 wallpaper, 3 share), and
 * onContextItemSelected dispatches on both. For wallpaper, the asset is copied to the public
 * Pictures folder, matched to or inserted into MediaStore, and offered to an ACTION_ATTACH_DATA
 * chooser, with WallpaperManager used directly as a fallback. Lifecycle callbacks are forwarded to
 * ScreenLifecycle.
 */
package com.dallavia.devkeligia.app;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This activity displays the gallery's asset images in a grid view. A context
 * menu on each image offers setting it as wallpaper or sharing it.
 */
public class Gallery44856 extends SherlockActivity {

	/**
	 * -1 means the action bar style has not been resolved yet; onCreate fills it once and onStart
	 * reuses it.
	 */
	int styleIndex = -1;
	/**
	 * Dialog id that onCreateDialog maps to the wallpaper failure dialog.
	 */
	private static final int DIALOG_FAILURE_WALLPAPER = 0;
	
	private int mPending_position = -1;
	/**
	 * Evaluated once, when the activity is constructed; when false, no wallpaper item is added to
	 * the context menu.
	 */
	private boolean mWallpaperAllowed = !DeviceFeatures.isWallpaperDisabled();
	private boolean mShareAllowed = true;
	/**
	 * True while a WallpaperManager.setStream call is pending; set just before the call and reset
	 * on IOException or by onWallpaperSet.
	 */
	boolean mWallpaperInProgress = false;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; it is given this activity so it can
	 * reach back into it.
	 */
	private final BroadcastReceiver mWallpaperChangeReceiver = new Gallery44856WallpaperReceiver(this);

	/**
	 * Called by the receiver when the system reports a wallpaper change, which ends a wallpaper set
	 * started from the context menu.
	 */
	void onWallpaperSet() {
		mWallpaperInProgress = false;
	}
    
    /**
	 * The adapter used by this GridView
	 */
	Gallery44856GridAdapter mAdapter;

	/**
	 * The scaled size of an item in the GridView
	 */
	int mItemSize = 0;

	/**
	 * The number of columns in the GridView
	 */
	private int mNumColumns = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_index_gallery44856);
		
		// Listens for the system's wallpaper-changed broadcast action.
		IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		registerReceiver(mWallpaperChangeReceiver, filter);
		
		if (styleIndex == -1)
			styleIndex = ActionBarStyle.getStyleIndex(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Whether Up navigation is shown is decided by the shared helper for the "gallery"
			// key.
			ActionBarStyle.setHomeButton(actionBar, false, actionBarHelper.shouldUseHomeAsUp(this, "gallery"));
			ActionBarStyle.applyStyle(this, actionBar, styleIndex);
		}

		GridView gridView = (GridView) findViewById(R.id.gridview);
		if (gridView != null) {
			
			// Size the items so that a whole number of columns fills the display width.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example on a 720x1280 display: min(240, 426) = 240, 720 / 240 = 3 columns, no
			// remainder, item size 720 / 3 - 4 = 236. On 1280x720: min(426, 240) = 240, 1280 / 240
			// = 5 with a remainder, so 6 columns and 1280 / 6 - 4 = 209.
			mItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			mNumColumns = display.getWidth() / mItemSize;
			// Rounds the column count up when the width does not divide evenly, so cells shrink
			// rather than leave a gap at the edge.
			if (mNumColumns < (double) display.getWidth() / mItemSize)
				mNumColumns++;
			// Each cell is 4 pixels narrower than its column's share of the width.
			mItemSize = display.getWidth() / mNumColumns - 4;

			// Create our adapter to populate the GridView
			mAdapter = new Gallery44856GridAdapter(this, this);
			gridView.setNumColumns(mNumColumns);
			gridView.setAdapter(mAdapter);
			// The context menu is only registered when at least one of its actions can be offered.
			if (mWallpaperAllowed || mShareAllowed)
				registerForContextMenu(gridView);

			gridView.setOnItemClickListener(new Gallery44856ItemClickListener(this));

		}

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ScreenLifecycle.attachContent(this, contentLayout);
		
		ScreenTracker.track(this);
		
	}

	/**
	 * Copies the image asset at the given position into the public pictures
	 * folder and returns the file URI of the copy.
	 */
	private Uri copyAssetToPictures(int position, boolean isWallpaper) { 
	    Uri asset = null;
	    // An empty path means the array has no file for this position; the method then returns
	    // null.
	    String image_path = getPhotoAssetPath(position);
	    if (image_path != ""){
	    	asset = Uri.parse(image_path);
	    	if (asset != null){
	    		String filename = asset.getLastPathSegment();
	    		// The extension keeps its dot, e.g. "sunset.jpg" gives ".jpg".
	    		String extension = filename.substring(filename.lastIndexOf("."));
	    		String originalFilename = filename;
	    		// For wallpaper the base name becomes "wallpaper" with the asset's extension, e.g.
	    		// "sunset.jpg" becomes "wallpaper.jpg" before uniqueFileUri resolves clashes.
	    		if (isWallpaper) {
		    		if (filename != null && !"".equals(filename)) {
		    			extension = filename.substring(filename.lastIndexOf("."));
		    			filename = "wallpaper";
		    		} else {
		    			filename = "wallpaper";
		    			extension = ".jpg";
		    		}
	    		} else {
	    			if (filename != null && !"".equals(filename)) {
	    				filename = originalFilename;
	    			} else {
	    				filename = "image";
	    				extension = ".jpg";
	    			}
	    		}
	    		File directory = null;
	    		// API 8 and later use the public Pictures directory; older builds assemble the
	    		// same path by hand under the external storage root.
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	    			directory = new File(
				    		Environment.getExternalStoragePublicDirectory(
				    				Environment.DIRECTORY_PICTURES),
				    				File.separator + "Example Gallery");
	    		} else {
	    			directory = new File(
				    		Environment.getExternalStorageDirectory()
				    			+ File.separator + "Pictures" 
				    			+ File.separator + "Example Gallery");
	    		}            
                if (!directory.exists())				        
	    			directory.mkdirs();
		    	String path = directory.getAbsolutePath();
	    		String uriString = (path != null) ? uniqueFileUri(path,
	    				filename, extension) : null;
	    		Uri uri = (uriString != null) ? Uri.parse(uriString) : null;
	    		File dest = (uri != null) ? new File(uri.getPath()) : null;
	    		if (dest != null) {
		    		try {						    			
		    			// openFd throws for assets stored compressed in the package, which lands
		    			// in the catch below.
		    			copyStream(getResources().getAssets()
		    					.openFd(image_path), dest);
		    			// Asks the media scanner to index the new file so it shows up in gallery
		    			// apps.
		    			sendBroadcast(new Intent(
		    					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		    			return uri;
		    		} catch (IOException e) {
		    			e.printStackTrace();
		    			// The partial copy is removed, and execution continues to the return below
		    			// with the same URI, so the caller's file.exists() check decides whether a
		    			// MediaStore row is inserted.
		    			dest.delete();
		    			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		    		}
	    		}
	    		return uri;
	    	}
	    }
	    return null;
	}  
	
	private String getPhotoAssetPath(int position){
	    // The position indexes the string array directly, so it must lie within the array. An
	    // entry "a.jpg" yields "Gallery44856/gallery_386550_306266_44856/a.jpg", and an empty
	    // entry yields "".
	    String[] photo_files = getResources().getStringArray(R.array.Gallery44856_photo_files);
	    String image_path = "";
	    String BASE_PATH = "Gallery44856/gallery_386550_306266_44856/";	
	    if (photo_files[position] != "")
	    	image_path = BASE_PATH + photo_files[position];
	    return image_path;
	}
	
	private static String uniqueFileUri(String path, String filename,
			String extension) {
		int i = 0;
		String useFilename = filename + extension;
		File file = new File(path, useFilename);
		while (file.exists()) {
			i++;
			useFilename = filename + i + extension;
			file = new File(path, useFilename);
		}
		return "file://" + path + File.separator + useFilename;
	}

	private static void copyStream(AssetFileDescriptor in, File out)
			throws IOException {
		InputStream is = null;
		OutputStream os = null;
		// Copies in 8 KB chunks; IOExceptions are logged and rethrown so the caller can delete the
		// partial file.
		try {
			is = new BufferedInputStream(in.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(out));
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// ScreenLifecycle sees the back press before the default handling finishes the activity.
		ScreenLifecycle.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
	    boolean status = true;
	    // The item id is the grid position set in onCreateContextMenu; an id of -1 is handed to
	    // the superclass.
	    final int position = item.getItemId();
	    
	    switch (item.getItemId()) {
	    
	    case -1: 
	    	status = super.onContextItemSelected(item);
	    	break;
	      
	    default: 
	        // Group 1 sets the wallpaper, group 3 shares, group 2 does nothing, and any other
	        // group goes to the superclass.
	        switch (item.getGroupId()) {        
	        
	        // Wallpaper Grid     
	        case 1:
	        	if (mWallpaperAllowed) {
	        		// On API 9 and later, or when the chooser is supported, the copy-and-chooser
	        		// route is used; otherwise the asset is streamed straight into
	        		// WallpaperManager further below.
	        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperChooser.isChooserSupported()) {
						String image_path = getPhotoAssetPath(position);
						if (image_path != ""){
							// mWallpaperAllowed is always true inside this branch, so the copy is
							// named "wallpaper".
							Uri asset = copyAssetToPictures(position, mWallpaperAllowed);
							File file = new File(asset.getPath());
						    String absolutePath = file.getAbsolutePath();
						    String mimeType = "image/*";

						    Uri uri = null;
						    // Looks up an existing MediaStore row by file path to get a content
						    // URI; a row with id 42 gives ".../images/media/42".
						    Cursor cursor = getContentResolver().query( 
						        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						            new String[] { MediaStore.Images.Media._ID },
						            MediaStore.Images.Media.DATA + "=? ",
						            new String[] { absolutePath }, null);
						    
						    if (cursor != null && cursor.moveToFirst()) {
						        int id = cursor.getInt(
						        		cursor.getColumnIndex(
						        				MediaStore.MediaColumns._ID));
						        uri = Uri.withAppendedPath(
						        		MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
						    } else if (file.exists()) {
						        // With no matching row, a new row is inserted for the copied file,
						        // and its content URI is used.
						        ContentValues values = new ContentValues();
						        values.put(MediaStore.Images.Media.DATA, absolutePath);
						        uri = getContentResolver().insert(
						                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						    }
						    // The cursor is closed whichever branch produced the URI.
						    if (cursor != null)
						        cursor.close();
						    
						    if (uri != null) {
							    // ACTION_ATTACH_DATA is the "set as" action, so the chooser lists
							    // apps able to use the image, such as wallpaper setters.
							    Intent intent = new Intent(
	    					    		Intent.ACTION_ATTACH_DATA);
						        intent.setDataAndType(uri, mimeType);
								intent.putExtra("mimeType", mimeType);
								Intent chooser = Intent.createChooser(
										intent, getString(R.string.set_as_chooser_title));
								chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								try {
									startActivity(chooser);
								
								// No activity handles the chooser: set the wallpaper another way.
								} catch (ActivityNotFoundException e) {										
									// Uses the custom chooser when one exists; otherwise the
									// wallpaper is set directly from the asset.
									if (WallpaperChooser.hasCustomChooser()) {
										WallpaperChooser.showCustomChooser(this);
									} else {
										try {
									    	if (image_path != "") {					
										    	// Set before setStream so the change broadcast can
										    	// clear it, and reset in the catch if the asset
										    	// cannot be read.
										    	mWallpaperInProgress = true;
										    	try {
										    		InputStream rawStream = getResources().getAssets().open(image_path);
								    				try {
								    					WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
								    					wallpaperManager.setStream(rawStream);
								    				} finally {
								    					rawStream.close();
								    				}
										    	} catch (IOException e1) {
										    		mWallpaperInProgress = false;
										    		Toast.makeText(this,
										    				R.string.failed_to_set_wallpaper,
											    			Toast.LENGTH_LONG).show();
												}
											}
										} catch (NullPointerException e1) {
											// Ignored.
										}
									}
								}
							}
						}
					} else {
						// No file copy is made on this route; the asset stream goes straight to
						// WallpaperManager.
						String image_path = getPhotoAssetPath(position);
						if (image_path != "") {
					    	try {
					    		mWallpaperInProgress = true;
					    		InputStream rawStream = getResources().getAssets().open(image_path);
					    		try {
					    			WallpaperManager.getInstance(this).setStream(rawStream);
					    		} finally {
					    			rawStream.close();
					    		}
					    	} catch (IOException e) {
					    		mWallpaperInProgress = false;
					    		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					    	}
						}
					}	        		
	        	}
	          break;

	        case 2:
	          break;
	          
	        // Share Grid        
	        case 3:
		      	if (mShareAllowed) {
		      		Intent intent = null;
					// The shared URI points the receiving app at the asset through the
					// FileAssetProvider authority, with the asset path appended, rather than at a
					// copied file. The MIME type is always image/jpeg.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					String image_path = getPhotoAssetPath(position);
					if (image_path != ""){
						Uri uriToImage = Uri.parse("content://com.dallavia.devkeligia.app.provider.FileAssetProvider/" + image_path);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
						intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
					}
					// The intent stays null when the position has no asset, and then nothing is
					// started.
					if(intent != null) {
						startActivity(intent);
					}
		      	}
	          break;
	          
	        default:
	        	status = super.onContextItemSelected(item);
	        }
	    }
	    return status;
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// The cast holds because the menu is registered on a GridView, which supplies adapter menu
		// info for the pressed cell.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		// Group ids encode the action and item ids encode the position, matching the dispatch in
		// onContextItemSelected.
		if (mWallpaperAllowed)
			menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
		if (mShareAllowed)
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Any other dialog id falls through to the superclass.
		case DIALOG_FAILURE_WALLPAPER:
			dialog = WallpaperDialogs
					.createFailureDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		// The menu is only inflated when an inflater is available; the superclass result is
		// returned either way.
		if (menuInflater != null) {
			ActionBarStyle.inflateMenu(menuInflater, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		ScreenLifecycle.onDestroy(this);
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(mWallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem menuItem) {
		// The style helper gets the first chance at the item; the superclass sees it only if the
		// helper returns false.
		return ActionBarStyle.handleMenuItem(this, menuItem) || super
				.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onPause() {
		// The pause is reported before the superclass call, mirroring onResume, which reports
		// after it.
		ScreenLifecycle.onPause(this);
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ScreenLifecycle.onResume(this);
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		ScreenLifecycle.onStart(this);
		// Re-applies the action bar style, using the index cached in onCreate, each time the
		// activity becomes visible.
		ActionBarStyle.refreshStyle(getSupportActionBar(), styleIndex);
	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ScreenLifecycle.onStop(this);
	}
	
	/**
	 * One helper shared by every instance; onCreate uses it to decide whether Up navigation is
	 * shown.
	 */
	private static UpNavigationHelper actionBarHelper = new UpNavigationHelper();

}
