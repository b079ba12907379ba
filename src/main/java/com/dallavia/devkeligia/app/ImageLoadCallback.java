/*
 * Holds a grid cell and the asset path that was its tag when its thumbnail was asked for. onLoaded
 * sets the image only while the tag is still that path.
 */
package com.dallavia.devkeligia.app;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Delivers a thumbnail to the grid cell that asked for it. A recycled cell has moved on to another
 * file, so its tag no longer names this one and it keeps what it shows.
 */
final class ImageLoadCallback {
    private final ImageView view;
    private final String assetPath;

    ImageLoadCallback(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    /**
     * Called on the UI thread once the thumbnail is decoded.
     */
    void onLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the cell as served, so a later callback for the same path
            // leaves it alone.
            view.setTag(null);
        }
    }
}
