/*
 * Decodes dashboard thumbnails on a background thread. Requests wait in a concurrent queue. The
 * worker polls them, reuses a cached drawable or decodes one from the source and caches it, and
 * then posts delivery to the main thread. Delivery shows the drawable only if the view's tag still
 * holds the request's position. release clears the queue and the cache, and setResources swaps the
 * Resources that new drawables are built with.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Loads the dashboard's thumbnails off the UI thread. DashboardGalleryAdapter queues a request and
 * starts the thread; the worker drains the queue and ends when it is empty.
 */
final class ThumbnailLoader {
    final Cache cache = new Cache();
    /**
     * Concurrent, because requests are added from the UI thread while the worker polls them.
     */
    final Queue<LoadRequest> queue = new ConcurrentLinkedQueue<LoadRequest>();

    private final DashboardThumbnailSource source;
    /**
     * Bound to the main looper, so delivery always runs on the UI thread, whichever thread calls
     * deliver.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, because setResources writes it on one thread and the worker reads it on another.
     */
    private volatile Resources resources;

    final Runnable worker = new Runnable() {
        @Override
        public void run() {
            LoadRequest request;
            // The loop, and with it the thread's run, ends when the queue is empty.
            while ((request = queue.poll()) != null) {
                // On a cache hit the source is not read and only delivery happens.
                Drawable drawable = cache.get(request.position);
                if (drawable == null) {
                    Bitmap bitmap = source.getBitmap(request.position);
                    // When the source gives no bitmap, the request is dropped without delivery,
                    // and the view keeps its current image and tag.
                    if (bitmap == null)
                        continue;
                    drawable = new BitmapDrawable(resources, bitmap);
                    cache.put(request.position, drawable);
                }
                deliver(request.target, drawable);
            }
        }
    };

    /**
     * A Thread object can be started only once.
     */
    Thread thread = new Thread(worker);

    ThumbnailLoader(DashboardThumbnailSource source, Context context) {
        this.source = source;
        resources = context.getResources();
    }

    /**
     * Shows the thumbnail on the UI thread, only if the target's view still waits for its
     * position: a recycled view carries another position as its tag.
     */
    private void deliver(final ThumbnailTarget target, final Drawable drawable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The tag must be an Integer equal to the position. A view tagged 7 gets the
                // thumbnail for position 7, while a view since recycled to 12 does not.
                if (Integer.valueOf(target.position).equals(target.view.getTag())) {
                    target.view.setImageDrawable(drawable);
                    // Clearing the tag marks the view as served, so a second delivery for the same
                    // position is ignored.
                    target.view.setTag(null);
                }
            }
        });
    }

    /**
     * Drops the pending requests and the cached thumbnails.
     */
    void release() {
        // Only what is still queued or cached is dropped. The worker thread is not stopped here.
        queue.clear();
        cache.clear();
    }

    void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Thumbnails by dashboard position, shared by the worker and the UI thread.
     */
    static final class Cache {
        /**
         * SparseArray is not thread-safe, so every access goes through these synchronized methods.
         */
        private final SparseArray<Drawable> drawables = new SparseArray<Drawable>();

        synchronized boolean contains(int position) {
            return drawables.indexOfKey(position) >= 0;
        }

        synchronized Drawable get(int position) {
            return drawables.get(position);
        }

        synchronized void put(int position, Drawable drawable) {
            drawables.put(position, drawable);
        }

        synchronized void clear() {
            drawables.clear();
        }
    }
}
