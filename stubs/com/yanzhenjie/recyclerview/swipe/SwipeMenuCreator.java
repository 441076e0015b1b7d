/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator. The served 1.1.4 release
 * of this library is built on the pre-androidx RecyclerView and cannot take the androidx adapters
 * and layout managers the code passes, so this interface is written from the app's callers.
 */
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the left and right swipe menus of a row of a {@link SwipeMenuRecyclerView}; it is asked
 * each time a row is bound, with the row's view type.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
