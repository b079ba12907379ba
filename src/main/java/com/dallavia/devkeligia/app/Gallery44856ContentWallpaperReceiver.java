/*
 * Handles a wallpaper broadcast. Only while the content screen's wallpaperInProgress flag is set
 * does it show a long success toast and then call onWallpaperSet; otherwise the broadcast is
 * ignored.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44856ContentWallpaperReceiver extends BroadcastReceiver
{

    final Gallery44856_Content content;
    
    
    Gallery44856ContentWallpaperReceiver(Gallery44856_Content content)
    {
        this.content = content;
    }

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        if (content.wallpaperInProgress)
        {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.onWallpaperSet();
        }

    }
}
