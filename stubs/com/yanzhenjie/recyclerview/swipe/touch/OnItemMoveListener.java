/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener. The served 1.1.4
 * release of this library is built on the pre-androidx RecyclerView and cannot take the androidx
 * adapters and layout managers the code passes, so this interface is written from the app's
 * callers.
 */
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears row drags of a {@link com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView}: each step
 * of a drag (return true once the data and the adapter have been moved) and a row swiped away.
 */
public interface OnItemMoveListener {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
