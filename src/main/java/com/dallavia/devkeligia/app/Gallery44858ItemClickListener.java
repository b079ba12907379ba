/*
 * Opens the content screen when a grid cell is tapped and passes the tapped position as the
 * "index_position" extra. The target class is resolved by name at run time; if it cannot be found,
 * the tap does nothing.
 */
package com.dallavia.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery44858ItemClickListener implements AdapterView.OnItemClickListener
{

    final Gallery44858 gallery;
    
    
    Gallery44858ItemClickListener(Gallery44858 gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick (AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            final Class activityClass = Class.forName("com.dallavia.devkeligia.app.Gallery44858_Content");
            Intent intent = new Intent(gallery, activityClass);  
            // If the content screen is already in the task, the activities above it are closed
            // instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            
            ActivityLauncher.startActivity(gallery, intent);
        }
        catch (ClassNotFoundException ex)
        {
        }
    }

}
