/*
 * Detail screen for one photo set. It passes the base class the photo-files array and the asset
 * folder prefix, builds the pager adapter it keeps for getPage, and holds the flags that pages and
 * wallpaper handling use.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public class Gallery44852_Content extends GalleryContentActivity {

    /**
     * Starts true. toggleDetails flips it and returns the new state, so the first call returns
     * false.
     */
    boolean overlayVisible = true;
    boolean shareAllowed = true;
    boolean wallpaperRequested;
    /**
     * Assigned only in createAdapter, which must run before getPage is called.
     */
    private Gallery44852PagerAdapter adapter;

    public Gallery44852_Content() {
        super(R.array.Gallery44852_photo_files, "Gallery44852/gallery_386550_306266_44852/");
    }

    static void onWallpaperSet(Gallery44852_Content content) {
        content.wallpaperRequested = false;
    }

    @Override
    PagerAdapter createAdapter() {
        adapter = new Gallery44852PagerAdapter(this, getSupportFragmentManager());
        return adapter;
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44852ContentWallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        wallpaperRequested = inProgress;
    }

    @Override
    boolean toggleDetails() {
        overlayVisible = !overlayVisible;
        return overlayVisible;
    }

    @Override
    Fragment getPage(int position) {
        return adapter.getFragment(position);
    }
}
