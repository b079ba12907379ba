/*
 * Holds a dashboard row's child views so getView avoids findViewById lookups on recycled rows.
 */
package com.dallavia.devkeligia.app;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbnailView = null;

    int position = 0;
}
