/*
 * Replacement for BRVAH 2.x (com.chad.library.adapter.base.BaseItemDraggableAdapter). The 2.x
 * library is not served here in a form built on the androidx RecyclerView 1.0.0 the code uses,
 * so this class is written from the app's callers: only the members they call, with the
 * library's behaviour (a long press starts a drag, and the drag reorders the data list).
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * A {@link BaseQuickAdapter} whose rows can be dragged into a new order. After
 * {@link #enableDragItem(ItemTouchHelper)} a long press on a row starts a drag through the given
 * helper (built with an {@link com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback});
 * each step of the drag moves the item in the data list and the row on screen, and the
 * {@link OnItemDragListener} hears the start, every step and the end.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private boolean mItemDragEnabled;
    private OnItemDragListener mOnItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = holder.getItemViewType();
        if (mItemTouchHelper != null && mItemDragEnabled && viewType != LOADING_VIEW && viewType != EMPTY_VIEW) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemTouchHelper != null && mItemDragEnabled) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return true;
                }
            });
        }
    }

    /** Lets a long press on any row start a drag through {@code itemTouchHelper}. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mItemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
    }

    public boolean isItemDraggable() {
        return mItemDragEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    /** Position of the holder's item in the data list. */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    /** Called by the callback when a drag begins. */
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && mItemDragEnabled) {
            mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    /**
     * Called by the callback for each step of a drag: moves the dragged item from its place in the
     * data to the target's place (shifting the items between) and moves the row on screen.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        if (inRange(from) && inRange(to)) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (mOnItemDragListener != null && mItemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    /** Called by the callback when the dragged row is dropped. */
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && mItemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    private boolean inRange(int position) {
        return position >= 0 && position < mData.size();
    }
}
