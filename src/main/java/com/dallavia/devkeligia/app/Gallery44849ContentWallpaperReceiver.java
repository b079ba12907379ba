/*
 * Acts on a broadcast only while the content activity's settingWallpaper flag is set. It then
 * shows a long toast that the wallpaper was set and calls Gallery44849_Content.onWallpaperSet for
 * that activity, and otherwise does nothing.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44849ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery44849_Content content;

    Gallery44849ContentWallpaperReceiver(Gallery44849_Content content) {
        this.content = content;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (content.settingWallpaper) {
            final Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
            toast.show();

            Gallery44849_Content.onWallpaperSet(content);
        }
    }
}
