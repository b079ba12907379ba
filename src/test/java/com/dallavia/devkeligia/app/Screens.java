package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as a user would: taps, context menus, options menus and broadcasts.
 */
final class Screens {
    private Screens() {
    }

    /** Waits for the background loaders, then runs what they posted to the UI thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen that the given one asked to start, with its intent. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Dashboard_000 dashboard() {
        return start(Dashboard_000.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Opens the gallery of the dashboard's tile at this position. */
    static Activity gallery(int tile) throws ClassNotFoundException {
        Dashboard_000 dashboard = dashboard();
        tap(grid(dashboard), tile);
        return next(dashboard);
    }

    static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridview);
    }

    static void tap(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Long-presses a grid item and returns its context menu item of the given group. */
    static MenuItem contextItem(Activity activity, int position, int group) {
        GridView grid = grid(activity);
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, grid,
                new AdapterView.AdapterContextMenuInfo(grid.getChildAt(position), position, position));
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getGroupId() == group)
                return menu.getItem(i);
        return null;
    }

    /** The screen's options menu, as the action bar shows it. */
    static RoboMenu optionsMenu(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    static void wallpaperChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.WALLPAPER_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
