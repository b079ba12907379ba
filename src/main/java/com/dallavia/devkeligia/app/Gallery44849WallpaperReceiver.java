/*
 * Acts on a broadcast only while the gallery activity's settingWallpaper flag is set. It then
 * shows a long toast that the wallpaper was set and calls Gallery44849.onWallpaperSet for that
 * activity, and otherwise does nothing.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44849WallpaperReceiver extends BroadcastReceiver {
    final Gallery44849 gallery;

    Gallery44849WallpaperReceiver(Gallery44849 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (gallery.settingWallpaper) {
            final Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
            toast.show();

            Gallery44849.onWallpaperSet(gallery);
        }
    }
}
