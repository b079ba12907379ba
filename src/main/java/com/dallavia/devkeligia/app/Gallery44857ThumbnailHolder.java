/*
 * Stores a grid cell's thumbnail ImageView as that cell's view tag.
 */
package com.dallavia.devkeligia.app;

import android.widget.ImageView;

final class Gallery44857ThumbnailHolder
{

    ImageView thumbnail = null;

}
