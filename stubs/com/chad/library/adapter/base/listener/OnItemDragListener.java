/*
 * Replacement for BRVAH 2.x (com.chad.library.adapter.base.listener.OnItemDragListener). The 2.x
 * library is not served here in a form built on the androidx RecyclerView 1.0.0 the code uses,
 * so this interface is written from the app's callers.
 */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears a drag of a {@link com.chad.library.adapter.base.BaseItemDraggableAdapter} row: its
 * start, each step (data positions before the step) and its end.
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
