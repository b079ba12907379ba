/*
 * Handles a wallpaper broadcast. Only while the gallery's wallpaperInProgress flag is set does it
 * show a long success toast and then call onWallpaperSet; otherwise the broadcast is ignored.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44857WallpaperReceiver extends BroadcastReceiver
{

    final Gallery44857 gallery;
    
    
    Gallery44857WallpaperReceiver(Gallery44857 gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        if (gallery.wallpaperInProgress)
        {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.onWallpaperSet();
        }

    }
}
