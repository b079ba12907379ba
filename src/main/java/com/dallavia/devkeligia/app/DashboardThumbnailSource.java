/*
 * Decodes dashboard tile images on demand and does not cache them. The asset path is chosen by
 * grid position from a string array, and the minimum size is the same one-third of the display's
 * shorter side that BitmapCache uses.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * The dashboard's thumbnails: the assets named by activity_000_thumbnails, parallel to
 * activity_000_titles.
 */
final class DashboardThumbnailSource {
    private final AssetManager assets;
    private final String[] thumbnails;
    private final int thumbnailSize;

    DashboardThumbnailSource(Context context) {
        assets = context.getAssets();
        thumbnails = context.getResources().getStringArray(R.array.activity_000_thumbnails);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        thumbnailSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 3;
    }

    /**
     * Decodes the thumbnail for a dashboard position, or returns null when it cannot be read.
     */
    Bitmap getBitmap(int position) {
        // The position must lie inside the thumbnails array; a position past its end throws
        // instead of returning null.
        return BitmapCache.decodeSampled(assets, thumbnails[position], thumbnailSize);
    }
}
