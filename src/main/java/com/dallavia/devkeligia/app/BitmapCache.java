/*
 * Keeps one app-wide memory cache of thumbnail drawables, keyed by asset path and filled by a
 * single background thread. loadDrawable returns a hit at once. On a miss it queues a decode,
 * stores the result and posts it to the callback on the main thread. Callers must therefore handle
 * a null return and update their view in the callback. decodeSampled is static and is also called
 * directly for uncached one-off decodes.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The galleries' thumbnails, decoded from the assets in the background and kept in memory. There is
 * one cache for the whole app.
 */
final class BitmapCache {
    private static BitmapCache instance;

    /**
     * This is the application context passed in by getInstance, so the cache does not keep any
     * single screen alive.
     */
    private final Context context;
    /** Thumbnails are decoded no smaller than a third of the display's shorter side. */
    private final int thumbnailSize;
    private final LruCache<String, BitmapDrawable> drawables;
    /**
     * One worker thread, so decodes run one at a time in the order they were queued.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    private BitmapCache(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // On a 1080 by 1920 display this is 360 pixels.
        thumbnailSize = Math.min(metrics.widthPixels, metrics.heightPixels) / 3;
        // An eighth of the heap, counted in bytes.
        drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                Bitmap bitmap = drawable.getBitmap();
                // Bytes per row times rows measures the bitmap against the byte budget. A 360 by
                // 480 ARGB_8888 bitmap counts 1440 × 480 = 691,200.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    static synchronized BitmapCache getInstance(Context context) {
        if (instance == null)
            instance = new BitmapCache(context.getApplicationContext());
        return instance;
    }

    /**
     * Returns the cached thumbnail of the asset, or null after starting its decode, which hands the
     * thumbnail to the callback on the UI thread.
     */
    BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = drawables.get(assetPath);
        if (cached != null)
            return cached;

        // Two misses for the same path before the first decode ends both queue a decode, and the
        // later put replaces the earlier entry.
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeSampled(context.getAssets(), assetPath, thumbnailSize);
                // An unreadable asset is dropped: nothing is cached and the callback is not
                // called.
                if (bitmap == null)
                    return;
                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawables.put(assetPath, drawable);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }

    /**
     * Decodes an asset at the largest power-of-two reduction that keeps both of its sides at least
     * minSize, or returns null when the asset cannot be read.
     */
    static Bitmap decodeSampled(AssetManager assets, String assetPath, int minSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = assets.open(assetPath);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            options.inSampleSize = 1;
            // Doubling stops once the next step would take either side below minSize. For a 4000
            // by 3000 asset with minSize 360, the sizes 2000×1500, 1000×750 and 500×375 pass, and
            // 250 fails, so inSampleSize ends at 8.
            while (options.outWidth / (options.inSampleSize * 2) >= minSize
                    && options.outHeight / (options.inSampleSize * 2) >= minSize)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;

            in = assets.open(assetPath);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
