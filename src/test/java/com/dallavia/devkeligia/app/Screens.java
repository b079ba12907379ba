/*
 * Gives the tests one way to start screens, follow the screen they launch, tap grid items, build
 * context and options menus, send the wallpaper broadcast and read toasts. start and next chain
 * screens: next starts whatever the previous screen recorded with getNextStartedActivity, so each
 * call consumes that intent. settle and the idle calls run work that screens post to the main
 * looper, since Robolectric runs it only when asked.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as a user would: taps, context menus, options menus and broadcasts.
 */
final class Screens {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Screens() {
    }

    /**
     * The MediaStore of Android 9 and before (and of legacy storage on 10), which indexes the
     * copy that the "Set as" chooser is sent by its file path.
     */
    public static class PathIndexingMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Gives back an id URI only when the DATA path exists on disk, otherwise null, so the
            // app must write its copy before inserting it.
            return new File(values.getAsString(MediaStore.Images.Media.DATA)).exists() ? ContentUris.withAppendedId(uri, 1) : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Gallery44856 sends the "Set as" chooser its copy's MediaStore entry. */
    static void indexCopiesByPath() {
        // Registered under MediaStore.AUTHORITY, so the app's resolver reaches this provider for
        // MediaStore URIs.
        Robolectric.setupContentProvider(PathIndexingMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Waits for the background loaders, then runs what they posted to the UI thread. */
    static void settle() throws InterruptedException {
        // Ten rounds of a 30 ms sleep and an idle, about 300 ms in all; a loader slower than that
        // leaves its result unposted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume; the idle then runs anything
        // posted during those steps.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen that the given one asked to start, with its intent. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is resolved from the intent's component, so the started intent must name its
        // class.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Dashboard_000 dashboard() {
        return start(Dashboard_000.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Opens the gallery of the dashboard's tile at this position. */
    static Activity gallery(int tile) throws ClassNotFoundException {
        Dashboard_000 dashboard = dashboard();
        // The tile index is the adapter position.
        tap(grid(dashboard), tile);
        return next(dashboard);
    }

    static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridview);
    }

    static void tap(AdapterView<?> grid, int position) {
        // The position doubles as the item id; getChildAt counts only laid-out children, so the
        // position must be on screen.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Long-presses a grid item and returns its context menu item of the given group. */
    static MenuItem contextItem(Activity activity, int position, int group) {
        GridView grid = grid(activity);
        // The activity fills the menu as a long press would, with menu info carrying the position.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, grid,
                new AdapterView.AdapterContextMenuInfo(grid.getChildAt(position), position, position));
        // Returns the first item of the group, or null when the screen added none.
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getGroupId() == group)
                return menu.getItem(i);
        return null;
    }

    /** The screen's options menu, as the action bar shows it. */
    static RoboMenu optionsMenu(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        // Filled through the same panel callback the action bar uses, so the screen's own menu
        // items appear.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    /** Chooses an item of the screen's options menu, as the action bar does. */
    static boolean choose(Activity activity, RoboMenu menu, int id) {
        // findItem returns null for an id the menu lacks.
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    static void wallpaperChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.WALLPAPER_CHANGED"));
        // Receivers get the broadcast only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
