package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * STAND-IN for the ad banner service, which this build does not include. The screens hand it their
 * content layout and each step of their lifecycle; it shows no banner and does no network work.
 */
final class ScreenLifecycle {
    private ScreenLifecycle() {
    }

    static void attachContent(Activity activity, LinearLayout contentLayout) {
    }

    static void onBackPressed(Activity activity) {
    }

    static void onStart(Activity activity) {
    }

    static void onResume(Activity activity) {
    }

    static void onPause(Activity activity) {
    }

    static void onStop(Activity activity) {
    }

    static void onDestroy(Activity activity) {
    }
}
