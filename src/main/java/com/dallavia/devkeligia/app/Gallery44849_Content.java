/*
 * Detail screen for one photo set. It passes the base class the photo-files array and the asset
 * folder prefix, builds the pager adapter it keeps for getPage, and holds the flags that pages and
 * wallpaper handling use.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public class Gallery44849_Content extends GalleryContentActivity {

    /**
     * Starts true. toggleDetails flips it and returns the new state, so the first call returns
     * false.
     */
    boolean detailsVisible = true;
    boolean shareAllowed = true;
    boolean settingWallpaper;
    /**
     * Assigned only in createAdapter, which must run before getPage is called.
     */
    private Gallery44849ContentPagerAdapter adapter;

    public Gallery44849_Content() {
        super(R.array.Gallery44849_photo_files, "Gallery44849/gallery_386550_306266_44849/");
    }

    static void onWallpaperSet(Gallery44849_Content content) {
        content.settingWallpaper = false;
    }

    @Override
    PagerAdapter createAdapter() {
        adapter = new Gallery44849ContentPagerAdapter(this, getSupportFragmentManager());
        return adapter;
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44849ContentWallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        settingWallpaper = inProgress;
    }

    @Override
    boolean toggleDetails() {
        detailsVisible = !detailsVisible;
        return detailsVisible;
    }

    @Override
    Fragment getPage(int position) {
        return adapter.getCachedFragment(position);
    }
}
