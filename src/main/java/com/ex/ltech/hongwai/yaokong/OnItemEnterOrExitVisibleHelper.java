/*
 * Compares the visible window of an AbsListView between successive onScroll calls and reports the
 * difference as exit and enter events, one per row position. The window is kept as an inclusive
 * range [mFirst, mLast]. Events go out only once a previous window exists, so the first call just
 * records the window. setListiewScrollListener attaches the helper, and events are only sent after
 * setOnScrollStatusListener has been given a listener.
 */
package com.ex.ltech.hongwai.yaokong;

import android.widget.AbsListView;

/**
 * Watches a list's scrolling and tells which rows came into view and which left it, so a row that
 * plays something (a camera) can stop once it is scrolled away.
 */
public class OnItemEnterOrExitVisibleHelper implements AbsListView.OnScrollListener {

    /** Told of each row as it enters or leaves the visible part of the list. */
    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int position);

        void onSelectExitPosition(int position);
    }

    private OnScrollStatusListener mListener;
    /** The visible rows at the last look; -1 before the first. */
    private int mFirst = -1;
    private int mLast = -1;

    /** Becomes the list's scroll listener (it replaces the list's previous one). */
    public void setListiewScrollListener(AbsListView listView) {
        listView.setOnScrollListener(this);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty or not yet laid-out list reports no rows. Returning here keeps the last window,
        // so no row is reported as having left.
        if (visibleItemCount <= 0) {
            return;
        }
        int first = firstVisibleItem;
        // The end is inclusive: firstVisibleItem 3 with 4 rows visible gives the window 3..6.
        int last = firstVisibleItem + visibleItemCount - 1;
        if (mListener != null && mFirst != -1) {
            // Rows of the old window that are outside the new one left; rows of the new window
            // outside the old one came in.
            for (int i = mFirst; i <= mLast; i++) {
                if (i < first || i > last) {
                    mListener.onSelectExitPosition(i);
                }
            }
            // Example: an old window of 3..6 and a new one of 5..8 report exits for 3 and 4 in the
            // loop above, then enters for 7 and 8 here. Exits always go out before enters.
            for (int i = first; i <= last; i++) {
                if (i < mFirst || i > mLast) {
                    mListener.onSelectEnterPosition(i);
                }
            }
        }
        // The window is saved even while no listener is set, so a listener added later compares
        // against the current window.
        mFirst = first;
        mLast = last;
    }
}
