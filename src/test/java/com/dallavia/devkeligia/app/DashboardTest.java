/*
 * Tests the dashboard grid and its thumbnail loading. The first test checks the tile count, the
 * column sizing, a row's title and thumbnail, and that a tap starts the matching gallery. The
 * second shows that the adapter survives a rotation with its thumbnails cached, and that finishing
 * releases them. The third drives ThumbnailLoader by hand, queueing requests before starting its
 * thread, to show that a result reaches only a view still waiting for that position.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void listsItsSectionsInColumnsThatFillTheWidthAndATapOpensThatGallery() throws Exception {
        Dashboard_000 dashboard = Screens.dashboard();
        Screens.settle();
        GridView grid = Screens.grid(dashboard);

        // Nine tiles, one per gallery.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals(dashboard.columnCount, grid.getNumColumns());
        // The width left over after the thumbnails is under one pixel per column; for example, a
        // 1000-pixel grid with 3 columns and 333-pixel thumbnails leaves 1, which is less than 3.
        assertTrue(grid.getWidth() - dashboard.columnCount * dashboard.thumbnailSize < dashboard.columnCount);
        assertEquals("Gallery 2", ((TextView) grid.getChildAt(1).findViewById(R.id.dashboard_title)).getText());
        ImageView thumbnail = (ImageView) grid.getChildAt(1).findViewById(R.id.dashboard_thumbnail);
        assertEquals(dashboard.thumbnailSize, thumbnail.getLayoutParams().width);
        assertNotNull(thumbnail.getDrawable());
        // A null tag means the drawable was delivered; a view still waiting keeps its position as
        // its tag.
        assertNull(thumbnail.getTag());

        // Tile 4 opens Gallery44853, matching the order of galleries.
        Screens.tap(grid, 4);
        assertEquals(Gallery44853.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepsItsThumbnailsAcrossARotationAndReleasesThemWhenFinished() throws Exception {
        ActivityController<Dashboard_000> controller =
                Robolectric.buildActivity(Dashboard_000.class, new Intent(Intent.ACTION_MAIN)).setup();
        Screens.settle();
        DashboardGalleryAdapter adapter = controller.get().adapter;

        // recreate rotates through destroy and create; the same adapter object comes back, and a
        // new row gets its thumbnail at once from the kept cache.
        controller.recreate();
        assertSame(adapter, controller.get().adapter);
        assertNull(thumbnailTagOfANewRow(adapter));

        // Finishing before destroy marks a real end rather than a rotation, and only that releases
        // the adapter's thumbnails.
        controller.get().finish();
        controller.pause().stop().destroy();
        // Released: the thumbnail is queued again, its view still waiting for position 0.
        assertEquals(0, thumbnailTagOfANewRow(adapter));
    }

    /**
     * Builds a fresh row for position 0 and returns its thumbnail's tag: null when a cached
     * drawable was set straight away, 0 when the load was queued.
     */
    private static Object thumbnailTagOfANewRow(DashboardGalleryAdapter adapter) {
        return adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()))
                .findViewById(R.id.dashboard_thumbnail).getTag();
    }

    @Test
    public void aQueuedThumbnailReachesItsViewAndNotOneRecycledToAnotherPosition() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ThumbnailLoader loader = new ThumbnailLoader(new DashboardThumbnailSource(context), context);
        ImageView waiting = new ImageView(context);
        // Tags hold the position a view still wants: this view waits for 0, while the recycled one
        // now wants 5 although its request was for 1.
        waiting.setTag(0);
        ImageView recycled = new ImageView(context);
        recycled.setTag(5);
        queue(loader, waiting, 0);
        queue(loader, recycled, 1);

        // Joining relies on the thread ending once its queue is empty; its results are posted to
        // the main thread, which idle then delivers.
        loader.thread.start();
        loader.thread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(loader.cache.get(0), waiting.getDrawable());
        assertNull(waiting.getTag());
        // The recycled view is left alone and keeps tag 5, yet the bitmap it asked for still lands
        // in the cache.
        assertNull(recycled.getDrawable());
        assertEquals(5, recycled.getTag());
        assertTrue(loader.cache.contains(1));

        // release empties the cache, so entries loaded earlier are gone.
        loader.release();
        assertFalse(loader.cache.contains(0));
    }

    /**
     * Builds the LoadRequest that a row would, setting the position and a target bound to the same
     * position.
     */
    private static void queue(ThumbnailLoader loader, ImageView view, int position) {
        LoadRequest request = new LoadRequest(loader);
        request.position = position;
        request.target = new ThumbnailTarget(view, position);
        loader.queue.add(request);
    }
}
