/*
 * Keeps an index cell's thumbnail ImageView so recycled cells skip findViewById.
 */
package com.dallavia.devkeligia.app;

import android.widget.ImageView;

final class Gallery44850IndexViewHolder {
    ImageView thumbnail = null;
}
