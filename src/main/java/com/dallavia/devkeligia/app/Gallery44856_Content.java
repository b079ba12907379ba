/*
 * Detail screen for one photo set. It passes the base class the photo-files array and the asset
 * folder prefix, builds the pager adapter it keeps for getPage, and holds the flags that pages and
 * wallpaper handling use.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public class Gallery44856_Content extends GalleryContentActivity {

    /**
     * Starts true. toggleDetails flips it and returns the new state, so the first call returns
     * false.
     */
    boolean detailsVisible = true;
    boolean shareAllowed = true;
    boolean wallpaperInProgress;
    /**
     * Assigned only in createAdapter, which must run before getPage is called.
     */
    private Gallery44856ContentPagerAdapter adapter;

    public Gallery44856_Content() {
        super(R.array.Gallery44856_photo_files, "Gallery44856/gallery_386550_306266_44856/");
    }

    void onWallpaperSet() {
        wallpaperInProgress = false;
    }

    @Override
    PagerAdapter createAdapter() {
        adapter = new Gallery44856ContentPagerAdapter(this, getSupportFragmentManager());
        return adapter;
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44856ContentWallpaperReceiver(this);
    }

    @Override
    void setWallpaperFlag(boolean inProgress) {
        wallpaperInProgress = inProgress;
    }

    @Override
    boolean toggleDetails() {
        detailsVisible = !detailsVisible;
        return detailsVisible;
    }

    @Override
    Fragment getPage(int position) {
        return adapter.getFragment(position);
    }
}
