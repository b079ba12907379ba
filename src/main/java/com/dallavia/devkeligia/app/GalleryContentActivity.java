/*
 * The photo pager shared by each gallery's content screen. onCreate registers the subclass's
 * wallpaper receiver, styles the action bar and sets up the pager from the subclass's adapter at
 * the requested index. The options menu works through the subclass hooks: the wallpaper item reads
 * the pager's current item and sets the flag, and the details item flips the subclass field and
 * pushes the new value to every live page. Lifecycle callbacks pass on to ScreenLifecycle, and
 * onDestroy undoes the receiver registration.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * A content screen: pages through its gallery's photos, starting at the extra index_position. Its
 * options set the shown photo as wallpaper and show or hide the details on every live page; each
 * page offers Share itself. Each screen supplies its own pager adapter, wallpaper receiver and
 * fields.
 */
abstract class GalleryContentActivity extends SherlockFragmentActivity {

    private static final UpNavigationHelper upNavigationHelper = new UpNavigationHelper();

    /**
     * -1 until onCreate reads the stored style; onStart reapplies it each time the screen returns.
     */
    int styleIndex = -1;
    private final int photoFilesId;
    private final String basePath;
    /**
     * Read once, when the screen object is built; it hides the wallpaper menu item where
     * wallpapers are disabled.
     */
    private final boolean wallpaperAllowed = !DeviceFeatures.isWallpaperDisabled();
    private BroadcastReceiver wallpaperReceiver;
    /**
     * Set in onCreate. The options menu reads its current item and its adapter's count.
     */
    private ViewPager pager;

    /**
     * photoFilesId names the gallery's photo files, which lie in the assets under basePath.
     */
    GalleryContentActivity(int photoFilesId, String basePath) {
        this.photoFilesId = photoFilesId;
        this.basePath = basePath;
    }

    abstract PagerAdapter createAdapter();

    abstract BroadcastReceiver createWallpaperReceiver();

    /**
     * Sets the flag that the wallpaper receiver reads: true while a wallpaper set is under way.
     */
    abstract void setWallpaperFlag(boolean inProgress);

    /**
     * Flips the details field that the pager adapter hands to new pages, and returns its new value.
     */
    abstract boolean toggleDetails();

    /**
     * The live page at this position, from the pager adapter, or null.
     */
    abstract Fragment getPage(int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_content);

        // Unregistered in onDestroy.
        wallpaperReceiver = createWallpaperReceiver();
        registerReceiver(wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));

        styleIndex = ActionBarStyle.getStyleIndex(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarStyle.setHomeButton(actionBar, false, upNavigationHelper.shouldUseHomeAsUp(this, "content"));
            ActionBarStyle.applyStyle(this, actionBar, styleIndex);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        // createAdapter must run here, before any getPage call, since subclasses keep the adapter
        // it returns.
        pager.setAdapter(createAdapter());
        // A restored pager keeps the page it showed.
        if (savedInstanceState == null)
            pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

        ScreenLifecycle.attachContent(this, (LinearLayout) findViewById(R.id.contentLayout));
        ScreenTracker.track(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBarStyle.inflateMenu(getSupportMenuInflater(), menu);
        getSupportMenuInflater().inflate(R.menu.photo_content, menu);
        // The item stays in the menu but is hidden, so menu_wallpaper can still be found and
        // selected nowhere else.
        menu.findItem(R.id.menu_wallpaper).setVisible(wallpaperAllowed);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
        case R.id.menu_wallpaper:
            // The current pager index is used as the index into the photo array, so the adapter's
            // pages must follow the array's order.
            String assetPath = basePath + getResources().getStringArray(photoFilesId)[pager.getCurrentItem()];
            // Set first, so that the broadcast finds it; cleared again if the set fails.
            setWallpaperFlag(true);
            setWallpaperFlag(PhotoActions.setWallpaper(this, assetPath));
            return true;
        case R.id.menu_details:
            boolean visible = toggleDetails();
            // toggleDetails changes only what new pages receive. Pages already alive are updated
            // one by one here.
            for (int position = 0; position < pager.getAdapter().getCount(); position++) {
                // The cast assumes the adapter's pages are PhotoViewerFragments. A page that is
                // not live comes back null and is skipped.
                PhotoViewerFragment page = (PhotoViewerFragment) getPage(position);
                if (page != null)
                    page.setDetailsVisible(visible);
            }
            return true;
        default:
            // Items this switch does not name go to the style handler first, then to the
            // superclass.
            return ActionBarStyle.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        ScreenLifecycle.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenLifecycle.onStart(this);
        ActionBarStyle.refreshStyle(getSupportActionBar(), styleIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenLifecycle.onResume(this);
    }

    @Override
    protected void onPause() {
        ScreenLifecycle.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ScreenLifecycle.onStop(this);
    }

    @Override
    public void onDestroy() {
        ScreenLifecycle.onDestroy(this);
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches a destroyed screen.
        unregisterReceiver(wallpaperReceiver);
    }
}
