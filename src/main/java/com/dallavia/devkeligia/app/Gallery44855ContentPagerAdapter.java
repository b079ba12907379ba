/*
 * Builds the pages of a swipeable photo viewer, one PhotoViewerFragment for each entry of the
 * photo file array, with the title and caption at the same index. Alongside the pager's own
 * fragment handling, it keeps a weak reference for each position. This lets the owning screen
 * reach the live fragment through getFragment. instantiateItem fills these references and
 * destroyItem empties them.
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

public final class Gallery44855ContentPagerAdapter extends FragmentStatePagerAdapter
{
    
    final Gallery44855_Content content;

    /**
     * Maps each Integer position to a WeakReference to the fragment last instantiated there.
     * References are cleared but entries are never removed.
     */
    private Map fragmentRefs = new HashMap();

    
    public Gallery44855ContentPagerAdapter(Gallery44855_Content content, FragmentManager fm)
    {
        super(fm);
        this.content = content;
    }


    /**
     * Returns null when the position was never instantiated, has been destroyed, or its fragment
     * has been collected.
     */
    public final Fragment getFragment (int position)
    {
        Fragment frag = null;
        WeakReference fragRef = (WeakReference) fragmentRefs.get(position);
        if (fragRef != null)
        {
            frag = (Fragment) fragRef.get();
        }
        return frag;
    }


    @Override
    public final void destroyItem(android.view.ViewGroup container, int position, Object object)
    {
        // The map entry stays with an empty reference, so getFragment returns null for this
        // position until it is instantiated again.
        super.destroyItem(container, position, object);
        WeakReference fragRef = (WeakReference) fragmentRefs.get(position);
        if (fragRef != null)
        {
            fragRef.clear();
        }
    }

    @Override
    public final int getCount()
    {
        // The array is read on every call, so the page count follows the current resources.
        Resources resources = content.getResources();
        String fileNames[] = resources.getStringArray(R.array.Gallery44855_photo_files);       
        return fileNames.length;
    }

    @Override
    public final Fragment getItem (int position)
    {
        Fragment fragment = null;
        Resources resources = content.getResources();
        // Returns null when resources are missing. The title and caption arrays need at least as
        // many entries as the file array, or the lookup by position throws.
        if (resources != null)
        {
            String fileNames[] = resources.getStringArray(R.array.Gallery44855_photo_files);
            String photoTitles[] = resources.getStringArray(R.array.Gallery44855_photo_titles);
            String photoCaptions[] = resources.getStringArray(R.array.Gallery44855_photo_captions);
            if ((fileNames != null) && (photoTitles != null) && (photoCaptions != null))
            {
                // Prefixes the asset folder, so "a.jpg" becomes
                // "Gallery44855/gallery_386550_306266_44855/a.jpg".
                fileNames[position] = "Gallery44855/gallery_386550_306266_44855/" + fileNames[position];
                fragment = PhotoViewerFragment.newInstance(fileNames[position], photoTitles[position], photoCaptions[position], content.detailsVisible, content.shareAllowed);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem (ViewGroup container, int position)
    {
        // super reuses the fragment it already holds for this position or calls getItem, so the
        // map tracks the fragment the pager actually uses.
        Object item = super.instantiateItem(container, position);
        if (item != null)
        {
            // The cast relies on getItem producing PhotoViewerFragment instances.
            PhotoViewerFragment frag = (PhotoViewerFragment) item;
            WeakReference fragRef = (WeakReference) fragmentRefs.get(position);
            if (fragRef != null)
            {
                fragRef.clear();
            }
            fragmentRefs.put(position, new WeakReference(frag));
        }
        return item;
    }
}
