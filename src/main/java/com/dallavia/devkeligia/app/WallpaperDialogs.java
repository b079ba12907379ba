/*
 * Builds the dialog shown when no app answers the system wallpaper chooser. Its OK button has no
 * listener, so it only dismisses.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

final class WallpaperDialogs {
    private WallpaperDialogs() {
    }

    static Dialog createFailureDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.failed_to_set_wallpaper)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
