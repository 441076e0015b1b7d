/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener. The served
 * 1.1.4 release of this library is built on the pre-androidx RecyclerView and cannot take the
 * androidx adapters and layout managers the code passes, so this interface is written from the
 * app's callers.
 */
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears the drag state of a row of a {@link com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView}:
 * {@code ItemTouchHelper.ACTION_STATE_DRAG} or {@code ACTION_STATE_SWIPE} when it is picked up,
 * {@code ACTION_STATE_IDLE} when it is let go.
 */
public interface OnItemStateChangedListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
