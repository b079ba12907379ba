/*
 * Tests Gallery44856, which sets wallpapers through a "Set as" chooser and falls back to setting
 * the photo itself when no app answers. The fallback marks mWallpaperInProgress, and only the
 * WALLPAPER_CHANGED broadcast shows the success toast and clears it; a broadcast with nothing
 * pending shows nothing. The path-indexing MediaStore is registered before each test because the
 * copy sent to the chooser is indexed there.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Gallery44856Test {

    /**
     * Gallery44856 sits at dashboard tile 6.
     */
    private static final int TILE = 6;

    @Before
    public void indexCopiesByPath() {
        Screens.indexCopiesByPath();
    }

    @Test
    public void opensFromTheDashboardWithItsGridAndTapsIntoItsContent() throws Exception {
        Activity gallery = Screens.gallery(TILE);
        assertTrue(gallery instanceof Gallery44856);
        assertTrue(Screens.grid(gallery).getAdapter() instanceof Gallery44856GridAdapter);
        assertEquals(2, Screens.grid(gallery).getChildCount());

        Screens.tap(Screens.grid(gallery), 1);
        Intent content = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery44856_Content.class.getName(), content.getComponent().getClassName());
        // The -1 default would show up if the tap sent no position.
        assertEquals(1, content.getIntExtra("index_position", -1));
    }

    @Test
    public void wallpaperFallbackSetsThePhotoAndTheBroadcastEndsIt() throws Exception {
        // No app answers the "Set as" chooser: the photo is set straight from its stream.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery44856 gallery = (Gallery44856) Screens.gallery(TILE);
        gallery.onContextItemSelected(Screens.contextItem(gallery, 0, 1));
        assertTrue(gallery.mWallpaperInProgress);
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        Screens.wallpaperChanged();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), Screens.lastToast());
        assertFalse(gallery.mWallpaperInProgress);
    }

    @Test
    public void aBroadcastWithNoSetInProgressShowsNothing() throws Exception {
        Screens.gallery(TILE);
        Screens.wallpaperChanged();
        // No toast was shown in this test, so lastToast stays null.
        assertNull(Screens.lastToast());
    }

    @Test
    public void wallpaperGoesToTheSetAsChooserWhereAnAppAnswers() throws Exception {
        Gallery44856 gallery = (Gallery44856) Screens.gallery(TILE);
        // Without activity checking the chooser start is just recorded, and no set is marked as
        // pending because the chosen app does the setting.
        gallery.onContextItemSelected(Screens.contextItem(gallery, 1, 1));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertFalse(gallery.mWallpaperInProgress);
    }
}
