package com.dallavia.devkeligia.app;

/**
 * A dashboard thumbnail waiting in a ThumbnailLoader's queue.
 */
final class LoadRequest {
    final ThumbnailLoader loader;
    int position;
    ThumbnailTarget target;

    private LoadRequest(ThumbnailLoader loader) {
        this.loader = loader;
    }

    /**
     * The byte argument only selects this constructor; its value is ignored.
     */
    LoadRequest(ThumbnailLoader loader, byte unused) {
        this(loader);
    }
}
