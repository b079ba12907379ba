/*
 * Gallery screen for one photo set. The constructor gives the base class the photo-files array and
 * the asset folder prefix. The overrides supply this set's grid adapter, click listener and
 * wallpaper receiver, and createAdapter records the item size first.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class Gallery44853 extends GalleryActivity {

    int thumbnailSize;
    /**
     * Raised through setWallpaperFlag and lowered again by onWallpaperSet.
     */
    boolean wallpaperRequested;

    public Gallery44853() {
        super(R.array.Gallery44853_photo_files, "Gallery44853/gallery_386550_306266_44853/");
    }

    static void onWallpaperSet(Gallery44853 gallery) {
        gallery.wallpaperRequested = false;
    }

    @Override
    ListAdapter createAdapter(int itemSize) {
        thumbnailSize = itemSize;
        return new Gallery44853GridAdapter(this, this);
    }

    @Override
    AdapterView.OnItemClickListener createItemClickListener() {
        return new Gallery44853ItemClickListener(this);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44853WallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        wallpaperRequested = inProgress;
    }
}
