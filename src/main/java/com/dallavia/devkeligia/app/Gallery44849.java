/*
 * Gallery screen for one photo set. The constructor gives the base class the photo-files array and
 * the asset folder prefix. The overrides supply this set's adapter, click listener and wallpaper
 * receiver, and createAdapter records the item size first.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class Gallery44849 extends GalleryActivity {

    int thumbnailSize;
    /**
     * Raised through setWallpaperFlag and lowered again by onWallpaperSet.
     */
    boolean settingWallpaper;

    public Gallery44849() {
        super(R.array.Gallery44849_photo_files, "Gallery44849/gallery_386550_306266_44849/");
    }

    static void onWallpaperSet(Gallery44849 gallery) {
        gallery.settingWallpaper = false;
    }

    @Override
    ListAdapter createAdapter(int itemSize) {
        thumbnailSize = itemSize;
        return new Gallery44849IndexAdapter(this, this);
    }

    @Override
    AdapterView.OnItemClickListener createItemClickListener() {
        return new Gallery44849ItemClickListener(this);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44849WallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        settingWallpaper = inProgress;
    }
}
