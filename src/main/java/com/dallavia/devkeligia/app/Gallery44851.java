/*
 * Gallery screen for one photo set. The constructor gives the base class the photo-files array and
 * the asset folder prefix. The overrides supply this set's grid adapter, click listener and
 * wallpaper receiver, and createAdapter records the item size first.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class Gallery44851 extends GalleryActivity {

    int thumbnailSize;
    /**
     * Raised through setWallpaperFlag and lowered again by onWallpaperSet.
     */
    boolean wallpaperRequested;

    public Gallery44851() {
        super(R.array.Gallery44851_photo_files, "Gallery44851/gallery_386550_306266_44851/");
    }

    static void onWallpaperSet(Gallery44851 gallery) {
        gallery.wallpaperRequested = false;
    }

    @Override
    ListAdapter createAdapter(int itemSize) {
        thumbnailSize = itemSize;
        return new Gallery44851GridAdapter(this, this);
    }

    @Override
    AdapterView.OnItemClickListener createItemClickListener() {
        return new Gallery44851ItemClickListener(this);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44851WallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        wallpaperRequested = inProgress;
    }
}
