/*
 * Fills the gallery's index grid with one square thumbnail per entry of the index-file string
 * array. getView inflates an index_grid_entry view when no recycled one is given, sizes its
 * ImageView to the gallery's thumbnailSize, and keeps it in a holder tag. It then asks the shared
 * BitmapCache for the image file. A drawable returned at once is shown immediately; otherwise an
 * ImageLoadCallback bound to the view and path goes with the request for the later load.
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

public final class Gallery44850IndexAdapter extends BaseAdapter {
    final Gallery44850 gallery;
    private final LayoutInflater inflater;

    private Context context;

    private BitmapCache thumbnailCache = null;
    int indexFilesId = R.array.Gallery44850_photo_index_files;

    Resources resources;
    String[] indexFiles;

    public Gallery44850IndexAdapter(Gallery44850 gallery, Context context) {
        this.gallery = gallery;
        resources = gallery.getResources();
        // The file list is read once here, so the item count stays fixed for the adapter's
        // lifetime.
        indexFiles = resources.getStringArray(indexFilesId);
        this.context = context;

        inflater = LayoutInflater.from(context);

        thumbnailCache = BitmapCache.getInstance(context);
    }

    @Override
    public final int getCount() {
        return indexFiles.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A negative position yields no view.
        if (position < 0) {
            return null;
        }

        View view = convertView;

        // Create a blank item (but with an ImageView)
        if (view == null) {
            if (inflater == null) {
                return null;
            }

            view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            if (view != null) {
                final Gallery44850IndexViewHolder holder = new Gallery44850IndexViewHolder();
                holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

                // Set the size
                holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));

                view.setTag(holder);
            }
        }

        if (view != null) {
            final Gallery44850IndexViewHolder holder = (Gallery44850IndexViewHolder) view.getTag();
            if (holder != null) {
                if (holder.thumbnail != null) {
                    // Set the image data
                    String file = "Gallery44850/gallery_386550_306266_44850/" + indexFiles[position];

                    ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, file);
                    // The tag holds the file the cell is waiting for. It is cleared when the cache
                    // returns the drawable at once, so a non-null tag means a load is still
                    // pending.
                    holder.thumbnail.setTag(file);
                    BitmapDrawable drawable = thumbnailCache.loadDrawable(file, callback);
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);

                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        return view;
    }
}
