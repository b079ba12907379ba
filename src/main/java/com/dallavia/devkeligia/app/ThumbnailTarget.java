/*
 * Pairs a dashboard ImageView with the position it was asked to show. ThumbnailLoader shows the
 * thumbnail there only while the view's tag still equals that position.
 */
package com.dallavia.devkeligia.app;

import android.widget.ImageView;

/**
 * The dashboard view that waits for a position's thumbnail.
 */
final class ThumbnailTarget {
    final ImageView view;
    final int position;

    ThumbnailTarget(ImageView view, int position) {
        this.view = view;
        this.position = position;
    }
}
