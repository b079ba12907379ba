/*
 * Gallery screen for one photo set. The constructor gives the base class the photo-files array and
 * the asset folder prefix. The overrides supply this set's adapter, click listener and wallpaper
 * receiver, and createAdapter records the item size first.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class Gallery44850 extends GalleryActivity {

    int thumbnailSize;
    /**
     * Raised through setWallpaperFlag and lowered again by onWallpaperSet.
     */
    boolean settingWallpaper;

    public Gallery44850() {
        super(R.array.Gallery44850_photo_files, "Gallery44850/gallery_386550_306266_44850/");
    }

    static void onWallpaperSet(Gallery44850 gallery) {
        gallery.settingWallpaper = false;
    }

    @Override
    ListAdapter createAdapter(int itemSize) {
        thumbnailSize = itemSize;
        return new Gallery44850IndexAdapter(this, this);
    }

    @Override
    AdapterView.OnItemClickListener createItemClickListener() {
        return new Gallery44850ItemClickListener(this);
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44850WallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        settingWallpaper = inProgress;
    }
}
