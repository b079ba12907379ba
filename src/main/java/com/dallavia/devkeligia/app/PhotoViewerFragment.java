/*
 * Builds one pager page from the arguments set by newInstance: the decoded photo, its title and
 * caption, a details panel and an optional share menu. Keeping all state in the arguments lets the
 * fragment manager recreate a page and lets setDetailsVisible outlast the view. The photo's touch
 * listener feeds a two-finger detector and claims the gesture from the pager when the detector
 * consumes it.
 */
package com.dallavia.devkeligia.app;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * One page of a content screen: the photo scaled to the screen, with its title and caption while
 * the details are visible. Where sharing is allowed, its options menu shares this photo; the pager
 * shows only the current page's menu.
 */
public class PhotoViewerFragment extends SherlockFragment {

    /**
     * Argument keys. newInstance writes them, the callbacks read them, and setDetailsVisible
     * rewrites DETAILS_VISIBLE.
     */
    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String DETAILS_VISIBLE = "details_visible";
    private static final String SHARE_ALLOWED = "share_allowed";

    /**
     * Null until the first onCreateView. After that it is the last view's details panel.
     */
    private View details;

    /**
     * Pages must be made here. A fragment built without arguments would fail in onCreate on
     * getArguments().
     */
    static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                           boolean detailsVisible, boolean shareAllowed) {
        Bundle arguments = new Bundle();
        arguments.putString(ASSET_PATH, assetPath);
        arguments.putString(TITLE, title);
        arguments.putString(CAPTION, caption);
        arguments.putBoolean(DETAILS_VISIBLE, detailsVisible);
        arguments.putBoolean(SHARE_ALLOWED, shareAllowed);

        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share menu exists only when newInstance was told sharing is allowed.
        setHasOptionsMenu(getArguments().getBoolean(SHARE_ALLOWED));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The photo is decoded for the screen's shorter side, which is 1080 on a 1080×1920
        // display.
        photo.setImageBitmap(BitmapCache.decodeSampled(getActivity().getAssets(), arguments.getString(ASSET_PATH),
                Math.min(metrics.widthPixels, metrics.heightPixels)));

        // A two-finger gesture on the photo, once its listener consumes it, keeps the pager from
        // taking the touch for paging; a one-finger swipe still pages.
        final TwoFingerGestureDetector detector = new TwoFingerGestureDetector(getActivity(),
                new DefaultTwoFingerGestureListener());
        photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detector.onTouchEvent(event))
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                // Always true, so the photo receives the whole touch sequence and the detector
                // sees every event of a gesture.
                return true;
            }
        });

        ((TextView) view.findViewById(R.id.photo_title)).setText(arguments.getString(TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(arguments.getString(CAPTION));
        details = view.findViewById(R.id.details);
        // Restores the choice held in the arguments, which may have been changed by a toggle while
        // this page's view did not exist.
        setDetailsVisible(arguments.getBoolean(DETAILS_VISIBLE));
        return view;
    }

    /**
     * Shows or hides the title and caption, now and when the view is made again.
     */
    void setDetailsVisible(boolean visible) {
        // Writing the argument is what makes the choice survive. A view built later reads it in
        // onCreateView.
        getArguments().putBoolean(DETAILS_VISIBLE, visible);
        // Before the first onCreateView only the argument is written.
        if (details != null)
            details.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.photo_viewer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // The asset path comes from the arguments, so sharing works for any page, live or
            // recreated.
            PhotoActions.share(getActivity(), getArguments().getString(ASSET_PATH));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
