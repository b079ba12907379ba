/*
 * Feeds swipeable PhotoViewerFragment pages for Gallery44852_Content from three parallel string
 * arrays of files, titles and captions, plus the content's overlayVisible and shareAllowed flags.
 * FragmentStatePagerAdapter creates and destroys the fragments. instantiateItem records each live
 * fragment in a position-keyed map of weak references, so getFragment can return the current page
 * without keeping it alive, and destroyItem clears that reference.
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

public final class Gallery44852PagerAdapter extends FragmentStatePagerAdapter
{
    public final Fragment getFragment(int position)
    {
        // Returns null if the position was never instantiated, or if its fragment was destroyed or
        // collected.
        WeakReference weakReference = (WeakReference)fragmentRefs.get(position); 
        return weakReference == null ? null : (Fragment)weakReference.get();
    }

	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
		WeakReference reference = (WeakReference)fragmentRefs.get(position);
		if (reference != null)
		{
			// The map entry stays but is emptied, so later lookups return null.
			reference.clear();
		}
	}

    public final int getCount()
    {
		Resources resources = content.getResources();
		String photo_files[] = resources.getStringArray(R.array.Gallery44852_photo_files);
        return photo_files.length;
    }

    public final Fragment getItem(int position)
    {
		Resources resources = content.getResources();
		if (resources != null)
		{
			String photo_files[] = resources.getStringArray(R.array.Gallery44852_photo_files);        
			String photo_titles[] = resources.getStringArray(R.array.Gallery44852_photo_titles);        
			String photo_captions[] = resources.getStringArray(R.array.Gallery44852_photo_captions);        
			// The arrays are indexed in parallel, but getCount counts only the files, so titles
			// and captions need at least as many entries or this throws.
			if (photo_files != null && photo_titles != null && photo_captions != null)
			{
				return PhotoViewerFragment.newInstance(G44852_FILE_PATH + photo_files[position], photo_titles[position], photo_captions[position], content.overlayVisible,
					content.shareAllowed);
			}
		}
		return null;
    }

	public final Object instantiateItem(ViewGroup container, int position)
	{
		// The superclass may hand back an existing fragment instead of calling getItem, so the
		// reference is recorded here.
		PhotoViewerFragment fragment = (PhotoViewerFragment) super.instantiateItem(container, position);
		if (fragment != null)
		{
			WeakReference reference = (WeakReference) fragmentRefs.get(position);
			if (reference != null)
			{
				// Empties any older reference for this position before it is replaced.
				reference.clear();
			}
			fragmentRefs.put(position, new WeakReference(fragment));
		}
		return fragment;
	}

	final Gallery44852_Content content;	

	private static final String G44852_FILE_PATH = "Gallery44852/gallery_386550_306266_44852/";	
	private Map fragmentRefs;
	
	
	public Gallery44852PagerAdapter(Gallery44852_Content content, FragmentManager fm)
    { 
    	super(fm);
    	fragmentRefs = new HashMap();
    	this.content = content;
    }	
}
