package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Reports a finished wallpaper change to the content screen.
 */
final class Gallery44858ContentWallpaperReceiver extends BroadcastReceiver
{

    final Gallery44858_Content content;
    
    
    private Gallery44858ContentWallpaperReceiver(Gallery44858_Content content)
    {
        super();
        this.content = content;
    }

    // Package-visible entry point to the private constructor
    Gallery44858ContentWallpaperReceiver(Gallery44858_Content content, byte unused)
    {
        this(content);
    }

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        // The flag check means any broadcast arriving while no change is in progress shows no
        // toast and leaves the screen untouched.
        if (content.wallpaperInProgress)
        {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.onWallpaperSet();
        }

    }
}
