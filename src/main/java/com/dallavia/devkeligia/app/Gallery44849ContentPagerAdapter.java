/*
 * Feeds a swipeable pager with one PhotoViewerFragment per photo of this gallery. The fragments
 * are built from three string arrays (file names, titles and captions) that must line up by index.
 * getCount and getItem reread these arrays from the content activity's Resources on every call.
 * instantiateItem records each fragment under its position in a map of weak references, and
 * destroyItem clears that reference. As a result, getCachedFragment returns the live fragment for
 * a position, or null once that fragment is destroyed or collected.
 */
package com.dallavia.devkeligia.app;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * An adapter for the gallery feature, which allows swiping through individual
 * pictures.
 */
public final class Gallery44849ContentPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery44849_Content content;
    /**
     * Keys are autoboxed Integer positions. Values are WeakReferences, so the map never keeps a
     * fragment alive on its own.
     */
    private Map fragmentCache = new HashMap();

    public Gallery44849ContentPagerAdapter(Gallery44849_Content content, FragmentManager fm) {
        super(fm);

        this.content = content;
    }

    /**
     * Returns null for a position never instantiated, already destroyed, or whose fragment has
     * been collected.
     */
    public final Fragment getCachedFragment(int position) {
        Fragment fragment = null;

        WeakReference reference = (WeakReference) fragmentCache.get(position);
        if (reference != null) {
            fragment = (Fragment) reference.get();
        }

        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // The entry stays in the map with a cleared reference, so getCachedFragment returns null
        // for it.
        WeakReference reference = (WeakReference) fragmentCache.get(position);
        if (reference != null) {
            reference.clear();
        }
    }

    @Override
    public final int getCount() {
        Resources resources = content.getResources();
        String[] files = resources.getStringArray(R.array.Gallery44849_photo_files);

        return files.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // The file name is prefixed with the gallery's fixed folder path. The details and share
        // flags are read from the content activity at the moment each fragment is built.
        PhotoViewerFragment fragment = null;

        Resources resources = content.getResources();
        if (resources != null) {
            String[] files = resources.getStringArray(R.array.Gallery44849_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery44849_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery44849_photo_captions);

            // A fragment is built only when all three arrays were found; otherwise null is
            // returned.
            if (files != null && titles != null && captions != null) {
                fragment = PhotoViewerFragment.newInstance("Gallery44849/gallery_386550_306266_44849/" + files[position],
                                                titles[position], captions[position], content.detailsVisible,
                                                content.shareAllowed);
            }
        }

        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment it already holds instead of calling getItem, so
        // recording here covers both new and reused fragments.
        Object object = super.instantiateItem(container, position);

        if (object != null) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) object;

            // Any older reference for this position is cleared before it is replaced by the one
            // for the current fragment.
            WeakReference reference = (WeakReference) fragmentCache.get(position);
            if (reference != null) {
                reference.clear();
            }
            fragmentCache.put(position, new WeakReference(fragment));
        }

        return object;
    }

}
