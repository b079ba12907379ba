/*
 * Cell tag that caches the thumbnail ImageView for reuse across getView calls.
 */
package com.dallavia.devkeligia.app;

import android.widget.ImageView;

final class Gallery44853ThumbnailHolder
{

	ImageView thumbnail;
	
	Gallery44853ThumbnailHolder()
	{
		thumbnail = null;
	}
}
