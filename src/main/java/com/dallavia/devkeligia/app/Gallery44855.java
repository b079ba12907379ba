/*
 * Gallery screen for one photo set. The constructor gives the base class the photo-files array and
 * the asset folder prefix. The overrides supply this set's grid adapter, click listener and
 * wallpaper receiver, and createAdapter records the item size first.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class Gallery44855 extends GalleryActivity {

    int galleryItemSize;
    /**
     * Raised through setWallpaperFlag and lowered again by onWallpaperSet.
     */
    boolean wallpaperInProgress;

    public Gallery44855() {
        super(R.array.Gallery44855_photo_files, "Gallery44855/gallery_386550_306266_44855/");
    }

    void onWallpaperSet() {
        wallpaperInProgress = false;
    }

    @Override
    ListAdapter createAdapter(int itemSize) {
        galleryItemSize = itemSize;
        return new Gallery44855GridAdapter(this, this);
    }

    @Override
    AdapterView.OnItemClickListener createItemClickListener() {
        return new Gallery44855ItemClickListener(this);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44855WallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        wallpaperInProgress = inProgress;
    }
}
