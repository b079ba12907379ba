/*
 * Reads a platform configuration flag by its resource name at runtime, looked up in the system's
 * own resources.
 */
package com.dallavia.devkeligia.app;

import android.content.res.Resources;

/**
 * What the device offers, read from the platform's own configuration.
 */
final class DeviceFeatures {
    private DeviceFeatures() {
    }

    /**
     * True where the platform is configured without its wallpaper service, so no picture can be set
     * as wallpaper. Platforms without that setting have the service.
     */
    static boolean isWallpaperDisabled() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_enableWallpaperService", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, and that case counts as enabled.
        return id != 0 && !system.getBoolean(id);
    }
}
