package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its fields and methods, so
 * WallpaperManager cannot load under SDK 35 without it. Nothing uses it there.
 */
public final class WallpaperDescription {
}
