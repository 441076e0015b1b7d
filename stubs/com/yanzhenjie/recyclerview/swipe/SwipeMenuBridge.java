/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge. The served 1.1.4 release of
 * this library is built on the pre-androidx RecyclerView and cannot take the androidx adapters
 * and layout managers the code passes, so this class is written from the app's callers.
 */
package com.yanzhenjie.recyclerview.swipe;

/**
 * What a tapped swipe menu button belongs to: the side of the menu, the button's index in it and
 * the row's position in the app's adapter; it can close that row's menu.
 */
public class SwipeMenuBridge {

    private final int mDirection;
    private final int mPosition;
    private final int mAdapterPosition;
    private final SwipeMenuLayout mLayout;

    SwipeMenuBridge(int direction, int position, int adapterPosition, SwipeMenuLayout layout) {
        mDirection = direction;
        mPosition = position;
        mAdapterPosition = adapterPosition;
        mLayout = layout;
    }

    /** {@link SwipeMenuRecyclerView#LEFT_DIRECTION} (1) or {@link SwipeMenuRecyclerView#RIGHT_DIRECTION} (-1). */
    public int getDirection() {
        return mDirection;
    }

    /** Index of the tapped button within its menu. */
    public int getPosition() {
        return mPosition;
    }

    /** Position of the row in the app's adapter (header rows not counted). */
    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    /** Slides the row's menu shut. */
    public void closeMenu() {
        mLayout.smoothCloseMenu();
    }
}
