/*
 * Static checks and a fallback for handing wallpaper selection to the system. isChooserSupported
 * depends on the external storage state, hasCustomChooser on the platform version, and
 * showCustomChooser starts the system chooser or falls back to WallpaperDialogs' failure dialog.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

/**
 * The ways to hand a photo to the system for setting it as wallpaper.
 */
final class WallpaperChooser {
    private WallpaperChooser() {
    }

    /**
     * The "Set as" chooser is sent a copy of the photo in the public pictures folder, so it needs
     * mounted external storage.
     */
    static boolean isChooserSupported() {
        // This is true only in the fully mounted state. Read-only or absent storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Before Android 2.3, where no app answers the "Set as" chooser, the system's own wallpaper
     * chooser is offered instead.
     */
    static boolean hasCustomChooser() {
        // Compares the running platform's API level with Gingerbread's, so it is true only below
        // API 9.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Shows the system's wallpaper chooser, or the failure dialog where no app answers it.
     */
    static void showCustomChooser(Activity activity) {
        // The wallpaper intent is wrapped in a titled chooser, so the user picks among every app
        // that answers it.
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title));
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // Failure is reported with a dialog, not an exception, so the caller continues
            // normally.
            WallpaperDialogs.createFailureDialog(activity).show();
        }
    }
}
