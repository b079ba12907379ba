/*
 * The gallery grid shared by each gallery. onCreate registers the subclass's wallpaper receiver,
 * styles the action bar, sizes a grid from the screen and fills it from the subclass's adapter.
 * Long-pressing a cell opens a context menu whose item ids carry the cell's position; choosing an
 * item turns that position into an asset path and either sets the wallpaper or shares the photo.
 * The lifecycle callbacks pass on to ScreenLifecycle, and onDestroy undoes the registration from
 * onCreate.
 */
package com.dallavia.devkeligia.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * A gallery screen: its photos' thumbnails in a grid, a tap opening its content screen at that
 * photo, and a context menu that sets the pressed photo as wallpaper or shares it. Each gallery
 * supplies its own adapter, click listener, wallpaper receiver and in-progress flag.
 */
abstract class GalleryActivity extends SherlockActivity {

    /**
     * Static, so every gallery screen uses the same helper instance.
     */
    private static final UpNavigationHelper upNavigationHelper = new UpNavigationHelper();

    /**
     * -1 until onCreate reads the stored style; onStart reapplies it on each return to the screen.
     */
    int styleIndex = -1;
    private final int photoFilesId;
    private final String basePath;
    /**
     * Read once, when the screen object is built; it decides whether the wallpaper item appears in
     * the context menu.
     */
    private final boolean wallpaperAllowed = !DeviceFeatures.isWallpaperDisabled();
    private BroadcastReceiver wallpaperReceiver;

    /**
     * photoFilesId names the gallery's photo files, which lie in the assets under basePath.
     */
    GalleryActivity(int photoFilesId, String basePath) {
        this.photoFilesId = photoFilesId;
        this.basePath = basePath;
    }

    /**
     * The grid's adapter, for items of itemSize pixels square.
     */
    abstract ListAdapter createAdapter(int itemSize);

    abstract AdapterView.OnItemClickListener createItemClickListener();

    abstract BroadcastReceiver createWallpaperReceiver();

    /**
     * Sets the flag that the wallpaper receiver reads: true while a wallpaper set is under way.
     */
    abstract void setWallpaperFlag(boolean inProgress);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_index_gallery44856);

        // Unregistered in onDestroy.
        wallpaperReceiver = createWallpaperReceiver();
        registerReceiver(wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));

        styleIndex = ActionBarStyle.getStyleIndex(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarStyle.setHomeButton(actionBar, false, upNavigationHelper.shouldUseHomeAsUp(this, "gallery"));
            ActionBarStyle.applyStyle(this, actionBar, styleIndex);
        }

        // Sized as Gallery44856 sizes its items: a third of the shorter side, then as many columns
        // as cover the whole width, less 4 pixels of spacing an item.
        Display display = getWindowManager().getDefaultDisplay();
        // For a 1000×700 display, itemSize is min(333, 233) = 233 and 1000/233 is 4. Since 4 <
        // 4.29, numColumns becomes 5, and each cell gets 1000/5 − 4 = 196 pixels.
        int itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
        // Since itemSize is at most a third of the width, this is always at least 3.
        int numColumns = display.getWidth() / itemSize;
        if (numColumns < (double) display.getWidth() / itemSize)
            numColumns++;

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setNumColumns(numColumns);
        // The adapter gets the rounded-up column width less the spacing, not itemSize itself.
        gridView.setAdapter(createAdapter(display.getWidth() / numColumns - 4));
        // Long presses on the grid reach onCreateContextMenu with an AdapterContextMenuInfo that
        // carries the pressed cell's position.
        registerForContextMenu(gridView);
        gridView.setOnItemClickListener(createItemClickListener());

        ScreenLifecycle.attachContent(this, (LinearLayout) findViewById(R.id.contentLayout));
        ScreenTracker.track(this);
    }

    private String getPhotoAssetPath(int position) {
        // position must lie within the photo array. The item id of both menu items carries it.
        return basePath + getResources().getStringArray(photoFilesId)[position];
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // As in Gallery44856: group 1 sets the wallpaper, group 3 shares, the item id is the position.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        // The wallpaper item appears only where the device allows wallpapers. Share is always
        // offered.
        if (wallpaperAllowed)
            menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        menu.add(3, position, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        // The group ids match the ones added in onCreateContextMenu. Other items go to the
        // superclass.
        switch (item.getGroupId()) {
        case 1:
            // Set first, so that the broadcast finds it; cleared again if the set fails.
            setWallpaperFlag(true);
            setWallpaperFlag(PhotoActions.setWallpaper(this, getPhotoAssetPath(item.getItemId())));
            return true;
        case 3:
            PhotoActions.share(this, getPhotoAssetPath(item.getItemId()));
            return true;
        default:
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBarStyle.inflateMenu(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The style's menu handler gets the item first. The superclass sees only the items it does
        // not handle.
        return ActionBarStyle.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // ScreenLifecycle is told before the superclass finishes the screen.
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
        // As with onDestroy, ScreenLifecycle runs before the superclass on the way down and after
        // it on the way up.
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
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // screen.
        unregisterReceiver(wallpaperReceiver);
    }
}
