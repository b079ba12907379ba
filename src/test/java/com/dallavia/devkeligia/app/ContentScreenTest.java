/*
 * Exercises a photo content screen under Robolectric. It opens the screen at a photo through the
 * "index_position" extra, pages its ViewPager, and drives the options menu to share, toggle
 * details and set the wallpaper. It also walks Up through the parent screens and reads photos
 * straight through the content provider to compare them with the bundled assets. Screens supplies
 * the start, menu and broadcast helpers, and every step that posts work idles the main looper
 * before asserting.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {

    /**
     * Relative asset folder of this gallery's photos; the provider URI appends the same path to
     * PROVIDER, so the provider is expected to map URI paths onto asset paths one to one.
     */
    private static final String FOLDER = "Gallery44851/gallery_386550_306266_44851/";
    private static final String PROVIDER = "content://com.dallavia.devkeligia.app.provider.FileAssetProvider/";

    /**
     * The extra selects the pager's first shown item, so open(1) lands on the second photo.
     */
    private static Gallery44851_Content open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery44851_Content.class)
                .putExtra("index_position", position);
        return Screens.start(Gallery44851_Content.class, intent);
    }

    /**
     * Only pages the pager keeps alive have a fragment view, so callers ask about the current page
     * or its neighbour.
     */
    private static CharSequence text(Gallery44851_Content content, int page, int id) {
        return ((TextView) content.getPage(page).getView().findViewById(id)).getText();
    }

    @Test
    public void pagesThroughItsPhotosAndSetsSharesAndDetailsTheShownOne() throws Exception {
        Gallery44851_Content content = open(1);
        ViewPager pager = (ViewPager) content.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Blue", text(content, 1, R.id.photo_title));
        assertEquals("A plain blue picture.", text(content, 1, R.id.photo_caption));

        // setCurrentItem posts part of its work, so the looper is idled before page 0 is read.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Teal", text(content, 0, R.id.photo_title));

        // The shown page's own Share item shares its photo.
        RoboMenu menu = Screens.optionsMenu(content);
        Screens.choose(content, menu, R.id.menu_share);
        // The share intent arrives wrapped in a chooser; the real ACTION_SEND intent is the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Page 0 shows photo1.jpg: pager positions count from 0 while file names count from 1.
        assertEquals(Uri.parse(PROVIDER + FOLDER + "photo1.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Details hide and show again on every live page.
        Screens.choose(content, menu, R.id.menu_details);
        assertEquals(View.GONE, content.getPage(0).getView().findViewById(R.id.details).getVisibility());
        assertEquals(View.GONE, content.getPage(1).getView().findViewById(R.id.details).getVisibility());
        Screens.choose(content, menu, R.id.menu_details);
        assertEquals(View.VISIBLE, content.getPage(1).getView().findViewById(R.id.details).getVisibility());

        // Set as wallpaper: set from the shown photo, ended by the system's broadcast.
        Screens.choose(content, menu, R.id.menu_wallpaper);
        // The bitmap is already on the shadow WallpaperManager here, yet the request stays pending
        // until the broadcast.
        assertTrue(content.wallpaperRequested);
        assertNotNull(shadowOf(WallpaperManager.getInstance(content)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Only the WALLPAPER_CHANGED broadcast shows the success toast and clears
        // wallpaperRequested.
        Screens.wallpaperChanged();
        assertEquals(content.getString(R.string.wallpaper_set_successfully), Screens.lastToast());
        assertFalse(content.wallpaperRequested);
    }

    @Test
    public void upGoesFromAContentScreenToItsGalleryAndFromThereToTheDashboard() throws Exception {
        // Up from content position 0 reaches Gallery44851, and Up from there reaches
        // Dashboard_000.
        Activity gallery = up(open(0));
        assertEquals(Gallery44851.class, gallery.getClass());
        assertEquals(Dashboard_000.class, up(gallery).getClass());
    }

    /** Checks that the screen shows Up, presses it and returns the parent screen it opens. */
    private static Activity up(Activity screen) throws ClassNotFoundException {
        // Screens derive from either Sherlock base class, so the action bar is fetched through
        // whichever one this screen is.
        ActionBar actionBar = screen instanceof SherlockActivity ? ((SherlockActivity) screen).getSupportActionBar()
                : ((SherlockFragmentActivity) screen).getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The options menu is created first, as the action bar would do, before the home item is
        // dispatched.
        Screens.optionsMenu(screen);
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
        // Up must finish this screen and start its parent; next starts that parent from the
        // recorded intent.
        return Screens.next(screen);
    }

    @Test
    public void theProviderServesASharedPhotosBytes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(PROVIDER + FOLDER + "photo2.jpg");
        assertEquals("image/jpeg", resolver.getType(uri));
        // Byte-for-byte equality shows the provider serves the asset unchanged.
        assertArrayEquals(read(RuntimeEnvironment.getApplication().getAssets().open(FOLDER + "photo2.jpg")),
                read(resolver.openInputStream(uri)));
    }

    @Test(expected = FileNotFoundException.class)
    public void theProviderHasNoPhotoThatIsNotInTheAssets() throws Exception {
        // photo9.jpg is not among the assets, so opening it must throw rather than return an empty
        // stream.
        RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.parse(PROVIDER + FOLDER + "photo9.jpg"));
    }

    /**
     * Reads to the end in 4096-byte chunks and closes the stream; only the n bytes each read
     * returned are written, so a short last chunk adds no stale bytes.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
