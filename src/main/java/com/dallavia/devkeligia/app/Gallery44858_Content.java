/*
 * Binds one gallery's photo-name array and asset folder to the shared content screen. It holds the
 * fields that the shared code changes through the overrides below: the details flag read by the
 * pager adapter, and the wallpaper flag read by this gallery's receiver. The adapter is created
 * once by the base onCreate, and getPage needs it to exist before it is called.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public class Gallery44858_Content extends GalleryContentActivity {

    /**
     * Starts true, so pages show their title and caption until the first toggle; flipped only by
     * toggleDetails.
     */
    boolean detailsVisible = true;
    boolean shareAllowed = true;
    /**
     * False by default; true only between a successful wallpaper set and the receiver's broadcast.
     */
    boolean wallpaperInProgress;
    /**
     * Null until createAdapter runs in the base onCreate, so getPage must not be called before
     * then.
     */
    private Gallery44858ContentPagerAdapter adapter;

    public Gallery44858_Content() {
        super(R.array.Gallery44858_photo_files, "Gallery44858/gallery_386550_306266_44858/");
    }

    /**
     * Called by the receiver after it shows its toast.
     */
    void onWallpaperSet() {
        wallpaperInProgress = false;
    }

    @Override
    PagerAdapter createAdapter() {
        adapter = new Gallery44858ContentPagerAdapter(this, getSupportFragmentManager());
        return adapter;
    }

    @Override
    BroadcastReceiver createWallpaperReceiver() {
        return new Gallery44858ContentWallpaperReceiver(this);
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
        // Passes the question on to the adapter, which may answer null for a page that is not
        // live.
        return adapter.getFragment(position);
    }
}
