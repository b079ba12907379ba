/*
 * Supplies square thumbnail cells for the Gallery44853 index grid. The constructor reads the index
 * file names from a string-array resource once, and getCount reports how many there are. getView
 * builds a new cell or reuses the one passed in, and keeps a holder on it. It then asks the shared
 * BitmapCache for the image at the fixed folder prefix plus the file name. A cached image is shown
 * at once; otherwise an ImageLoadCallback is given the image view and path, and the view stays
 * tagged with that path.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery44853GridAdapter extends BaseAdapter
{

    public final int getCount()
    {
        return photoFiles.length;
    }

    /**
     * No item object is exposed; getItemId below uses the position itself as the id.
     */
    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return position;
    }

	final Gallery44853 gallery;
	int photoIndex;
	String photoFiles[];
	Resources resources;
	private Context context;
	private final LayoutInflater inflater; 

	private static final String G44853_FILE_PATH = "Gallery44853/gallery_386550_306266_44853/";

	
	public Gallery44853GridAdapter(Gallery44853 gallery, Context context)
	{
		this.gallery = gallery;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageCache = BitmapCache.getInstance(context);
		// Holds the resource id of the array, not a position in it.
		photoIndex = R.array.Gallery44853_photo_index_files;
		resources = gallery.getResources();
		photoFiles = resources.getStringArray(photoIndex);
	}
	
    public final View getView(int position, View view, ViewGroup parent)
    {
    	View v = null;
    	Gallery44853ThumbnailHolder thumbnailHolder;
    	
    	// A negative position returns null without building a cell.
    	if (position >= 0)
    	{
    		if (view == null)
    		{
    			if (inflater != null)
    			{
		            v = inflater.inflate(R.layout.index_grid_entry, parent, false);
		            if (v != null)
		            {
		            	thumbnailHolder = new Gallery44853ThumbnailHolder();
		            	thumbnailHolder.thumbnail = (ImageView) (v.findViewById(R.id.thumbnail));     		                    		                    		                		            
		            	// Width and height both take thumbnailSize, so a size of 120 gives a 120
		            	// by 120 thumbnail.
		            	thumbnailHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
		            	v.setTag(thumbnailHolder);
		            }
    			}
    		}
	        else
	        {
	        	v = view;
	        }
        		        
	        if (v != null)
	        {
	        	thumbnailHolder = (Gallery44853ThumbnailHolder)v.getTag();
	        	if (thumbnailHolder != null && thumbnailHolder.thumbnail != null)
	        	{
	            	// The position must be below photoFiles.length, or the array lookup throws.
	            	String entry_url = G44853_FILE_PATH + photoFiles[position];        	                		                	
	            	ImageLoadCallback cb = new ImageLoadCallback(thumbnailHolder.thumbnail, entry_url);
	            	thumbnailHolder.thumbnail.setTag(entry_url);
	            	// Returns the cached image, or null while the callback loads it
	            	BitmapDrawable entry_image = imageCache.loadDrawable(entry_url, cb);        	              		            
	                if (entry_image != null)
	                {
		            	thumbnailHolder.thumbnail.setImageDrawable(entry_image);
		            	// On a cache hit the path tag is cleared, so the view no longer carries a
		            	// pending path.
		            	thumbnailHolder.thumbnail.setTag(null);
	                }	                	                		                	                
	        	}
	        }
    	}
  	  		           
        return v;
    }    

    /**
     * The null initializer runs before the constructor body, so the constructor's assignment is
     * the value that stays.
     */
    private BitmapCache imageCache = null;
    
}
