/*
 * Turns an asset path into a device action. setWallpaper streams the asset into the
 * WallpaperManager and reports success so callers can set or clear their in-progress flag. share
 * builds a send intent whose URI this app's FileAssetProvider resolves back to the same asset.
 */
package com.dallavia.devkeligia.app;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Setting a photo asset as wallpaper and sharing it, for the gallery and content screens and the
 * photo viewer.
 */
final class PhotoActions {
    private PhotoActions() {
    }

    /**
     * Sets the asset as wallpaper straight from its stream. Returns false, after the failure toast,
     * when it cannot be set; the system reports a wallpaper that was set with WALLPAPER_CHANGED.
     */
    static boolean setWallpaper(Context context, String assetPath) {
        try {
            InputStream stream = context.getAssets().open(assetPath);
            try {
                // The stream is read straight from the assets, with no copy written to storage.
                WallpaperManager.getInstance(context).setStream(stream);
            } finally {
                // Runs even when setStream throws, so the asset stream is closed on every path.
                stream.close();
            }
            // Success means only that the stream was accepted. The screen learns of the finished
            // change from the WALLPAPER_CHANGED broadcast.
            return true;
        } catch (IOException e) {
            // The failure is shown here, so callers only need the returned flag.
            Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Offers the asset to other apps, which read it through FileAssetProvider.
     */
    static void share(Context context, String assetPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // The asset path becomes the URI path. "Gallery44858/x.jpg" yields the path
        // "/Gallery44858/x.jpg", and the provider drops the leading slash.
        Uri uriToImage = Uri.parse("content://com.dallavia.devkeligia.app.provider.FileAssetProvider/" + assetPath);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)));
    }
}
