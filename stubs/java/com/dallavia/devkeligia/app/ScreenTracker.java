package com.dallavia.devkeligia.app;

import android.app.Activity;

/**
 * STAND-IN for the screen analytics service, which this build does not include. It records
 * nothing and does no network work.
 */
final class ScreenTracker {
    private ScreenTracker() {
    }

    static void track(Activity activity) {
    }
}
