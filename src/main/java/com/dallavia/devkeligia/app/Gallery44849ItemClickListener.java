/*
 * Opens the gallery's content activity at the tapped picture, passing the grid position in the
 * index_position extra. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance
 * of that activity in the task. If the class is not found, the tap does nothing.
 */
package com.dallavia.devkeligia.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery44849ItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery44849 gallery;

    Gallery44849ItemClickListener(Gallery44849 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            final Class<?> contentClass = Class.forName("com.dallavia.devkeligia.app.Gallery44849_Content");
            final Intent intent = new Intent(gallery, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.startActivity(gallery, intent);
        } catch (ClassNotFoundException e) {
        }
    }
}
