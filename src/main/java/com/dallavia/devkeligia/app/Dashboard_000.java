/*
 * Launcher activity that styles its action bar and shows a grid of section tiles. A tap starts the
 * screen whose class name sits at the tapped position. The tile adapter is handed to the next
 * instance across configuration changes through the non-configuration instance. The grid's global
 * layout listener, registered here, receives this activity so it can finish setup once the grid
 * has been measured.
 */
package com.dallavia.devkeligia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher screen: one tile a section, each opening that section's gallery. The grid is sized
 * and given its adapter by DashboardLayoutListener once its width is known.
 */
public class Dashboard_000 extends SherlockActivity {

    int thumbnailSize;
    int columnCount;
    DashboardGalleryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_000);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            ActionBarStyle.applyStyle(this, actionBar, ActionBarStyle.getStyleIndex(this));

        // The adapter and its loaded thumbnails outlive a configuration change.
        adapter = (DashboardGalleryAdapter) getLastNonConfigurationInstance();
        if (adapter != null)
            adapter.updateResources(this);
        else
            adapter = new DashboardGalleryAdapter(this);

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardLayoutListener(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The screens' class names stand parallel to activity_000_titles.
                String[] screens = getResources().getStringArray(R.array.activity_000_classes);
                // A position beyond the end of the classes array throws, so every tile needs a
                // matching class entry.
                ActivityLauncher.startActivity(Dashboard_000.this,
                        new Intent().setClassName(Dashboard_000.this, screens[position]));
            }
        });

        ScreenTracker.track(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        // A rotation also destroys the activity, but then the adapter lives on in the next
        // instance. It is therefore recycled only when the activity is finishing for good.
        if (isFinishing())
            adapter.recycle();
        super.onDestroy();
    }
}
