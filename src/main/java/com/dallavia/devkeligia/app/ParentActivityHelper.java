/*
 * Finds a screen's manifest entry through the package manager, asking for its meta-data, and reads
 * the parent-name key from it. Any failure along the way comes back as null.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Reads the parent screen that the manifest declares for a screen, as the meta-data
 * android.support.PARENT_ACTIVITY, which every API level can read.
 */
final class ParentActivityHelper {
    private ParentActivityHelper() {
    }

    /**
     * Returns the class name of the declared parent, or null when the screen declares none.
     */
    static String findParent(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest entry has no meta-data at all. getString gives
            // null when this key is absent.
            return info.metaData == null ? null : info.metaData.getString("android.support.PARENT_ACTIVITY");
        } catch (PackageManager.NameNotFoundException e) {
            // The screen's own component is not in the package's manifest, which is treated the
            // same as having no parent.
            return null;
        }
    }
}
