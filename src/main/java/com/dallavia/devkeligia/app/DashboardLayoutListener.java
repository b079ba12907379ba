package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Sizes the dashboard grid once its width is known, then unregisters itself so it runs only once.
 */
final class DashboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Dashboard_000 dashboard;

    DashboardLayoutListener(Dashboard_000 dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onGlobalLayout() {
        final GridView gridview = (GridView) dashboard.findViewById(R.id.gridview);
        if (gridview == null)
            return;

        final float scale = dashboard.getResources().getDisplayMetrics().density;
        // Padding of 3dp, rounded to pixels and doubled. For example, density 2.0 gives (int)6.5 =
        // 6, so 12 px.
        final int spacing = (int)(3 * scale + 0.5f) * 2;

        final int width = gridview.getWidth() - spacing;
        if (dashboard.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final WindowManager wm = (WindowManager)dashboard.getSystemService(Context.WINDOW_SERVICE);
            final Display d = wm.getDefaultDisplay();
            final int height = d.getHeight() - spacing;

            // Limit the thumbnail by the smaller of width and height in landscape mode.
            final int minDimension = Math.min(width, height);
            // In landscape the thumbnail is a third of the shorter side, so rows are not taller
            // than the screen.
            dashboard.thumbnailSize = Math.min(width / 3, minDimension / 3);
        }
        else {
            dashboard.thumbnailSize = width / 3;
        }

        // Rounds width / thumbnailSize to the nearest whole number. For example, 750 / 200 = 3.75
        // gives 4 columns, while 700 / 200 = 3.5 stays at 3.
        dashboard.columnCount = width / dashboard.thumbnailSize;
        if (dashboard.columnCount + 0.5 < (double) width / dashboard.thumbnailSize)
            dashboard.columnCount += 1;

        // Possible leftover pixels so expand the thumbnail size by a good amount to accommodate
        // This still may not fill up the space but that's OK. It's better than leaving a visible space.
        dashboard.thumbnailSize = gridview.getWidth() / dashboard.columnCount;

        // Set the new thumbnail size on the adapter
        if (dashboard.adapter != null) {
            dashboard.adapter.setThumbnailSize(dashboard.thumbnailSize);
        }

        ViewTreeObserver obs = gridview.getViewTreeObserver();
        // Without this removal the sizing would rerun on every later layout pass.
        obs.removeGlobalOnLayoutListener(this);

        // Set the number of columns to display
        gridview.setNumColumns(dashboard.columnCount);
        // The adapter is set only after the size is known, so the first rows are built with the
        // final thumbnail size.
        gridview.setAdapter(dashboard.adapter);
    }
}
