/*
 * Runs every dashboard gallery through the same user path: open it from its tile, see its
 * thumbnails, tap into its content screen, and check the title and caption against the gallery's
 * string arrays. It then hides details, sets the wallpaper from both the context menu and the
 * content menu, and shares a photo. Gallery names, asset folders and resource array names are all
 * built from the ids in GALLERIES, so the tile order there must match the dashboard. The last two
 * tests check BitmapCache hits and that ImageLoadCallback skips a view whose tag moved on to
 * another file.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    /**
     * Gallery ids in dashboard tile order; tile i opens "Gallery" + GALLERIES[i].
     */
    private static final String[] GALLERIES =
            {"44849", "44850", "44851", "44852", "44853", "44855", "44856", "44857", "44858"};

    @Test
    public void everyGalleryShowsItsThumbnailsOpensItsContentAndSetsAndSharesItsPhotos() throws Exception {
        // Registers the path-indexing MediaStore once for the whole loop, for Gallery44856's
        // wallpaper fallback.
        Screens.indexCopiesByPath();
        for (int tile = 0; tile < GALLERIES.length; tile++) {
            String name = "Gallery" + GALLERIES[tile];
            String folder = name + "/gallery_386550_306266_" + GALLERIES[tile] + "/";
            Activity gallery = Screens.gallery(tile);
            assertEquals(name, gallery.getClass().getSimpleName());
            Screens.settle();
            GridView grid = Screens.grid(gallery);
            // Each gallery's grid shows two photos.
            assertEquals(name, 2, grid.getChildCount());
            assertNotNull(name, ((ImageView) grid.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable());

            // A tap opens the content screen at that photo, with its title and caption.
            Screens.tap(grid, 1);
            GalleryContentActivity content = (GalleryContentActivity) Screens.next(gallery);
            assertEquals(name + "_Content", content.getClass().getSimpleName());
            assertEquals(1, ((ViewPager) content.findViewById(R.id.pager)).getCurrentItem());
            // Titles and captions come from string arrays named after the gallery, read at index 1
            // for the tapped photo.
            assertEquals(array(name + "_photo_titles")[1], text(content, 1, R.id.photo_title));
            assertEquals(array(name + "_photo_captions")[1], text(content, 1, R.id.photo_caption));

            // Hiding the details hides them on every live page.
            RoboMenu menu = Screens.optionsMenu(content);
            Screens.choose(content, menu, R.id.menu_details);
            assertEquals(name, View.GONE, content.getPage(0).getView().findViewById(R.id.details).getVisibility());
            assertEquals(name, View.GONE, content.getPage(1).getView().findViewById(R.id.details).getVisibility());

            // The context menu sets the pressed photo as wallpaper (Gallery44856 through its fallback,
            // where the "Set as" chooser finds no app); the broadcast ends the set once.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // Toasts are counted from here so each completed set adds exactly one.
            int toasts = ShadowToast.shownToastCount();
            // Position 0, group 1 is the wallpaper item.
            gallery.onContextItemSelected(Screens.contextItem(gallery, 0, 1));
            Screens.wallpaperChanged();
            assertEquals(name, toasts + 1, ShadowToast.shownToastCount());
            assertEquals(gallery.getString(R.string.wallpaper_set_successfully), Screens.lastToast());
            // So does the content screen's menu, for the photo it shows.
            Screens.choose(content, menu, R.id.menu_wallpaper);
            Screens.wallpaperChanged();
            // The second broadcast has no set in progress, so the count rises by only one for the
            // two broadcasts.
            Screens.wallpaperChanged();
            assertEquals(name, toasts + 2, ShadowToast.shownToastCount());
            // Checking is turned off again before sharing, so the share chooser is recorded
            // without needing a resolving activity.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

            // Sharing hands the photo's provider URI to the chooser.
            gallery.onContextItemSelected(Screens.contextItem(gallery, 1, 3));
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(Uri.parse("content://com.dallavia.devkeligia.app.provider.FileAssetProvider/"
                    + folder + "photo2.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aCachedThumbnailComesBackAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        String file = "Gallery44852/gallery_386550_306266_44852/photo2.jpg";
        view.setTag(file);
        BitmapCache cache = BitmapCache.getInstance(context);
        // The first request may miss and load in the background; settle lets that load finish and
        // post its result.
        if (cache.loadDrawable(file, new ImageLoadCallback(view, file)) == null)
            Screens.settle();

        BitmapDrawable cached = cache.loadDrawable(file, new ImageLoadCallback(view, file));
        assertNotNull(cached);
        // A hit returns the same drawable object even with a null callback, so a hit never goes
        // through the callback.
        assertSame(cached, cache.loadDrawable(file, null));
    }

    @Test
    public void aThumbnailIsNotShownOnAViewThatMovedOnToAnotherFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView moved = new ImageView(context);
        ImageView waiting = new ImageView(context);
        String file = "Gallery44853/gallery_386550_306266_44853/photo1.jpg";
        moved.setTag("Gallery44853/gallery_386550_306266_44853/photo2.jpg");
        waiting.setTag(file);

        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                BitmapCache.decodeSampled(context.getAssets(), file, 10));
        // The callback sets the drawable only when the view's tag still names its file, and on
        // success clears the tag.
        new ImageLoadCallback(moved, file).onLoaded(drawable);
        new ImageLoadCallback(waiting, file).onLoaded(drawable);

        assertNull(moved.getDrawable());
        assertEquals("Gallery44853/gallery_386550_306266_44853/photo2.jpg", moved.getTag());
        assertSame(drawable, waiting.getDrawable());
        assertNull(waiting.getTag());
    }

    /**
     * Names are built from the gallery id at run time, so the array is looked up by name.
     */
    private static String[] array(String name) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        return resources.getStringArray(resources.getIdentifier(name, "array", "com.dallavia.devkeligia.app"));
    }

    private static CharSequence text(GalleryContentActivity content, int page, int id) {
        return ((TextView) content.getPage(page).getView().findViewById(id)).getText();
    }
}
