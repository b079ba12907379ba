/*
 * Carries a dashboard position and its waiting view for the owning loader. Both fields are mutable
 * and are read by the loader's worker when it polls the request.
 */
package com.dallavia.devkeligia.app;

/**
 * A dashboard thumbnail waiting in a ThumbnailLoader's queue.
 */
final class LoadRequest {
    final ThumbnailLoader loader;
    int position;
    ThumbnailTarget target;

    LoadRequest(ThumbnailLoader loader) {
        this.loader = loader;
    }
}
