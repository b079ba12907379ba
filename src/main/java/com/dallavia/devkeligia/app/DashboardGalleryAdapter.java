/*
 * Supplies the rows of a dashboard grid, where each position gets a title and a subtitle from
 * string-array resources and a thumbnail from a ThumbnailLoader. newView inflates a row and stores
 * its child views in a DashboardViewHolder tag. getView fills that holder, taking the thumbnail
 * from the loader's cache when it is there, or else queueing a LoadRequest and making sure the
 * loader's worker thread is running. The row count is the length of the titles array, and the
 * subtitles are read at the same index. setThumbnailSize affects only rows inflated after it is
 * called, and recycle releases the loader.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Provides content to the GridView with a simple view holder. This allows thumbnails and subtitles
 * to be listed along with a title.
 */
public class DashboardGalleryAdapter extends BaseAdapter {
    /**
     * Title per position; its length is the item count, and getView indexes it directly by
     * position.
     */
    private String[] titles;
    /**
     * Subtitle per position, read at the same index as titles, so it needs at least as many
     * entries as titles.
     */
    private String[] subtitles;
    private final Context context;
    protected final LayoutInflater inflater;

    /**
     * Row layout and child view ids, kept protected so a subclass can point the adapter at another
     * row layout.
     */
    protected int rowLayoutId;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    /**
     * Set to false in the constructor, so getView hides every subtitle view.
     */
    private final boolean showSubtitles;
    /** Side of the square thumbnails in pixels; 0 leaves the row layout's own size. */
    private int thumbnailSize;

    /**
     * Stays null when the context returns no Resources.
     */
    private ThumbnailLoader imageLoader = null;
    private Bitmap placeholderBitmap = null;
    /**
     * ARGB color taken from the secondary color resource, or the literal default when that lookup
     * throws or there are no Resources.
     */
    private int fallbackColor;

    private TypedArray typedArray;

    public DashboardGalleryAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        rowLayoutId = R.layout.andromo_dashboard_gallery_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;

        showSubtitles = false;

        Resources res = context.getResources();
        if(res != null) {
            titles = res.getStringArray(R.array.activity_000_titles);
            subtitles = res.getStringArray(R.array.activity_000_subtitles);

            // Loads the thumbnails in the background
            imageLoader = new ThumbnailLoader(new DashboardThumbnailSource(context), context);

            try {
                fallbackColor = res.getColor(R.color.secondary_color);
                // The early return skips the default assignment below, so the default is used only
                // when Resources are missing or the color lookup throws.
                return;
            } catch (Resources.NotFoundException e) {
                // The secondary color must not have been defined.
            }
        }

        // Default color: #0084C1
        fallbackColor = 0xFF0084C1;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Rows are built from the resource arrays in getView, so no item object is handed out.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ids are the positions themselves, as getItemId returns them.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public View newView(ViewGroup parent) {
        // Passing false lets the grid attach the row itself; the parent is still used to build the
        // row's layout params.
        final View view = inflater.inflate(rowLayoutId, parent, false);

        // This holder pattern saves view lookups when scrolling.
        if (view != null) {
            final DashboardViewHolder holder = new DashboardViewHolder();
            holder.titleView = (TextView) view.findViewById(titleId);
            holder.subtitleView = (TextView) view.findViewById(subtitleId);
            holder.thumbnailView = (ImageView) view.findViewById(thumbnailId);
            // A thumbnailSize of 0 keeps the row layout's own size. A positive size forces a
            // square, so 240 gives a 240 by 240 pixel thumbnail.
            if (holder.thumbnailView != null && thumbnailSize > 0) {
                holder.thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            }

            view.setTag(holder);
        }

        return view;
    }

    /**
     * Sizes the thumbnails of the rows made from now on, as DashboardLayoutListener sets it before
     * it hands the adapter to the grid.
     */
    public final void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * Releases the typed array, if one is held, and the thumbnail loader.
     */
    public final void recycle() {
        if (typedArray != null) {
            typedArray.recycle();
        }

        if (imageLoader != null) {
            imageLoader.release();
        }
    }

    /**
     * Hands the loader the Resources of the given context; a null context or null Resources leaves
     * the loader unchanged.
     */
    public final void updateResources(Context context) {
        if (context == null)
            return;

        if (imageLoader != null) {
            final Resources resources = context.getResources();
            if (resources != null) {
                imageLoader.setResources(resources);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled convertView is reused, so only brand-new rows go through newView and get a
        // holder.
        if (view == null) {
            view = newView(parent);
        }

        if (view != null) {
            final DashboardViewHolder holder = (DashboardViewHolder) view.getTag();
            if (holder != null) {
                if (holder.thumbnailView != null) {
                    // Set the thumbnail, either from the cache or by queueing a background load
                    ThumbnailTarget target = new ThumbnailTarget(holder.thumbnailView, position);
                    // The ImageView's tag holds the position it is now showing. It is cleared
                    // below when the cache already had the image, so a non-null tag remains only
                    // while a load is queued.
                    holder.thumbnailView.setTag(position);
                    ThumbnailLoader loader = imageLoader;
                    Drawable drawable = null;
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.get(position);
                    }
                    if (drawable == null) {
                        LoadRequest request = new LoadRequest(loader);
                        request.position = position;
                        request.target = target;
                        loader.queue.add(request);

                        // Start the worker thread, or restart it once it has finished
                        if (loader.thread.getState() == Thread.State.NEW) {
                            loader.thread.start();
                        } else if (loader.thread.getState() == Thread.State.TERMINATED) {
                            loader.thread = new Thread(loader.worker);
                            loader.thread.start();
                        }
                    }

                    if (drawable != null) {
                        holder.thumbnailView.setImageDrawable(drawable);
                        holder.thumbnailView.setTag(null);
                    } else {
                        // Blanks the reused row's old image until the queued load delivers the new
                        // one.
                        holder.thumbnailView.setImageBitmap(null);
                    }
                }

                if (holder.subtitleView != null) {
                    // Set the subtitle
                    String subtitle = subtitles[position];

                    holder.subtitleView.setText(subtitle);

                    // The subtitle is hidden when showSubtitles is false or the text is empty; it
                    // is shown only when both checks pass.
                    if (!showSubtitles || subtitle.equals(""))
                        holder.subtitleView.setVisibility(View.GONE);
                    else
                        holder.subtitleView.setVisibility(View.VISIBLE);
                }

                if (holder.titleView != null) {
                    // Set the title
                    holder.titleView.setText(titles[position]);
                }
            }
        }

        return view;
    }
}
