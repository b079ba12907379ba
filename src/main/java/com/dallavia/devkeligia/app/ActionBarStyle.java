/*
 * Static helpers that give every screen the same action bar. A screen reads the style index once
 * with getStyleIndex. It passes that index to applyStyle when building its bar and to refreshStyle
 * after the screen is shown. Its menu is filled by inflateMenu, and its selections go through
 * handleMenuItem, which turns the home item into Up navigation.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar that every screen shares: its background style, its home button and the Up
 * navigation behind it, and the options every screen offers.
 */
final class ActionBarStyle {
    private ActionBarStyle() {
    }

    /**
     * The app's style: an index into action_bar_backgrounds, or -1 for the theme's own background.
     */
    static int getStyleIndex(Context context) {
        return context.getResources().getInteger(R.integer.action_bar_style);
    }

    /**
     * Up display and home clicks are switched by the same flag, so the bar does not show an Up
     * arrow that ignores taps, or the reverse.
     */
    static void setHomeButton(ActionBar actionBar, boolean showLogo, boolean homeAsUp) {
        actionBar.setDisplayUseLogoEnabled(showLogo);
        actionBar.setHomeButtonEnabled(homeAsUp);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    static void applyStyle(Activity activity, ActionBar actionBar, int styleIndex) {
        TypedArray backgrounds = activity.getResources().obtainTypedArray(R.array.action_bar_backgrounds);
        // Out-of-range indexes leave the bar untouched, including -1 for the theme's own
        // background. With a three-item array, index 2 is applied and index 3 is not.
        if (styleIndex >= 0 && styleIndex < backgrounds.length())
            actionBar.setBackgroundDrawable(backgrounds.getDrawable(styleIndex));
        // The typed array is recycled whether or not a drawable was taken from it.
        backgrounds.recycle();
    }

    /**
     * Redraws the bar once the screen is shown: toggling the title makes the bar draw a background
     * that was set before it was laid out.
     */
    static void refreshStyle(ActionBar actionBar, int styleIndex) {
        if (actionBar != null && styleIndex >= 0) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    static void inflateMenu(MenuInflater menuInflater, Menu menu) {
        menuInflater.inflate(R.menu.common, menu);
    }

    /**
     * Handles the home item by going up to the screen's declared parent, or back where it declares
     * none. Returns false for every other item.
     */
    static boolean handleMenuItem(Activity activity, MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home)
            return false;

        String parent = ParentActivityHelper.findParent(activity);
        if (parent != null) {
            Intent intent = new Intent().setClassName(activity, parent);
            // CLEAR_TOP with SINGLE_TOP reuses a parent already in the task and drops the screens
            // above it, rather than stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityLauncher.startActivity(activity, intent);
        }
        // The current screen finishes in both branches, so without a declared parent Up behaves
        // like Back.
        activity.finish();
        return true;
    }
}
