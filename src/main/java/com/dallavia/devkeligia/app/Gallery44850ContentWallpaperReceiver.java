/*
 * Reacts to any broadcast on behalf of one Gallery44850_Content instance, showing a long success
 * toast and calling onWallpaperSet only while that instance's wallpaperRequested flag is set.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44850ContentWallpaperReceiver extends BroadcastReceiver
{
	private final Gallery44850_Content content;

	Gallery44850ContentWallpaperReceiver(Gallery44850_Content content)
	{
		this.content = content;
	}

	public final void onReceive(Context context, Intent intent)
	{
		// The intent is never read; with the flag clear, every broadcast is ignored.
		if (content.wallpaperRequested)
		{			
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			Gallery44850_Content.onWallpaperSet(content);
		}		
	}
}
