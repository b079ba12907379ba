/*
 * Reacts to any broadcast on behalf of one Gallery44853 instance, showing a long success toast and
 * calling Gallery44853.onWallpaperSet only while its wallpaperRequested flag is set.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44853WallpaperReceiver extends BroadcastReceiver
{
	private final Gallery44853 gallery;

	Gallery44853WallpaperReceiver(Gallery44853 gallery)
	{
		this.gallery = gallery;
	}

	public final void onReceive(Context context, Intent intent)
	{
		if (gallery.wallpaperRequested)
		{
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			Gallery44853.onWallpaperSet(gallery);
		}
	}
}
