/*
 * Routes every screen start through one static call, which hands the intent straight to the
 * calling activity.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens for the dashboard, the galleries and Up navigation.
 */
final class ActivityLauncher {
    private ActivityLauncher() {
    }

    static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
