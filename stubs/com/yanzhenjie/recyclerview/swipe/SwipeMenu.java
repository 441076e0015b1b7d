/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenu. The served 1.1.4 release of this
 * library is built on the pre-androidx RecyclerView and cannot take the androidx adapters and
 * layout managers the code passes, so this class is written from the app's callers.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one side (left or right) of a row's swipe menu, filled by a
 * {@link SwipeMenuCreator}.
 */
public class SwipeMenu {

    private final int mDirection;
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    /**
     * @param direction {@link SwipeMenuRecyclerView#LEFT_DIRECTION} or
     *                  {@link SwipeMenuRecyclerView#RIGHT_DIRECTION}
     */
    public SwipeMenu(int direction) {
        mDirection = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    public int getDirection() {
        return mDirection;
    }
}
