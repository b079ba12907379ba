/*
 * Feeds a grid of thumbnails, one cell for each entry of the index file array, which is read once
 * at construction. Each cell inflates index_grid_entry and keeps its thumbnail ImageView in a
 * Gallery44855ThumbnailHolder stored as the cell's tag, so recycled cells skip the view lookup.
 * Images come from the shared BitmapCache. A drawable returned at once is shown directly;
 * otherwise the ImageLoadCallback built for this view and file is what the cache receives.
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

public final class Gallery44855GridAdapter extends BaseAdapter
{

    final Gallery44855 gallery;
    private BitmapCache imageCache = null;
    int indexFilesResId = R.array.Gallery44855_photo_index_files;
    Resources resources;
    /**
     * Filled once in the constructor, so the count and the paths do not follow later resource
     * changes.
     */
    String fileNames[];
    
    private Context context;
    private final LayoutInflater inflater;


    public Gallery44855GridAdapter (Gallery44855 gallery, Context context)
    {
        this.gallery = gallery;
        resources = gallery.getResources();
        fileNames = resources.getStringArray(indexFilesResId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageCache = BitmapCache.getInstance(context);
    }


    @Override
    public final int getCount()
    {
        return fileNames.length;
    }

    @Override
    public final Object getItem (int position)
    {
        // No item object is exposed; listeners work from the position or from getItemId, which
        // equals it.
        return null;
    }

    @Override
    public final long getItemId (int position)
    {
        return position;
    }

    @Override
    public final View getView (int position, View convertView, ViewGroup parent)
    {
        View elem = null;
        // A negative position produces a null view.
        if (position >= 0)
        {
            if (convertView == null)
            {
                if (inflater != null)
                {
                    elem = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (elem != null)
                    {
                        Gallery44855ThumbnailHolder itemHolder = new Gallery44855ThumbnailHolder();
                        itemHolder.thumbnail = (ImageView)elem.findViewById(R.id.thumbnail);
                        // Each new cell becomes a square with galleryItemSize on each side, and
                        // recycled cells keep that size.
                        itemHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.galleryItemSize, gallery.galleryItemSize));
                        elem.setTag(itemHolder);
                    }
                }
            }
            else
            {
                elem = convertView;
            }
            if (elem != null)
            {
                // A recycled view is expected to carry the holder set when it was inflated.
                // Without that tag the cell is returned unfilled.
                Gallery44855ThumbnailHolder itemHolder = (Gallery44855ThumbnailHolder) elem.getTag();
                if ((itemHolder != null) && (itemHolder.thumbnail != null))
                {
                    // For example, "t1.jpg" becomes
                    // "Gallery44855/gallery_386550_306266_44855/t1.jpg". The same string goes to
                    // the callback, the tag and the cache.
                    String filename = "Gallery44855/gallery_386550_306266_44855/" + fileNames[position];
                    ImageLoadCallback callback = new ImageLoadCallback(itemHolder.thumbnail, filename);
                    // The tag marks the file still awaited by this view; cleared once the image is shown
                    itemHolder.thumbnail.setTag(filename);
                    BitmapDrawable drawable = imageCache.loadDrawable(filename, callback);
                    if (drawable != null)
                    {
                        itemHolder.thumbnail.setImageDrawable(drawable);
                        itemHolder.thumbnail.setTag(null);
                    }
                }
            }
        }
        return elem;
    }
}
