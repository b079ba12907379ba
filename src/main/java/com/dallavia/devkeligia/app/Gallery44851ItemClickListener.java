/*
 * Opens Gallery44851_Content for a tapped grid cell. It passes the tapped position as the
 * "index_position" extra and clears any activities above an existing instance. The target class is
 * looked up by name, and if it is not found the tap is silently dropped.
 */
package com.dallavia.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery44851ItemClickListener implements AdapterView.OnItemClickListener
{
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
		try
		{
			Class contentClass = Class.forName("com.dallavia.devkeligia.app.Gallery44851_Content");
			Intent i = new Intent(gallery, contentClass);			
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("index_position", position);
			ActivityLauncher.startActivity(gallery, i);
		}
		catch (ClassNotFoundException e)
		{			
		}
    }
	
	final Gallery44851 gallery;
    
    Gallery44851ItemClickListener(Gallery44851 gallery)
    {
    	this.gallery = gallery;
    }
}
