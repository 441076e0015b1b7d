/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView. The served 1.1.4
 * release of this library extends the pre-androidx RecyclerView and cannot take the androidx
 * adapters and layout managers the code passes (the androidx release renamed the package), so
 * this class, built on androidx RecyclerView, is written from the app's callers (and those of its
 * subclass MySwipeMenuRecyclerView): only the members they call, with the library's behaviour.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView whose rows carry swipe menus. The adapter given to {@link #setAdapter} is
 * wrapped: each row view is put in a container that also holds the row's left and right menu
 * buttons, built by the {@link SwipeMenuCreator} each time the row is bound. A sideways swipe or
 * {@link #smoothOpenRightMenu(int)} shows a menu, and a tap on a button reaches the
 * {@link SwipeMenuItemClickListener} with the side, the button's index and the row's adapter
 * position. The list can also show footer views after the rows, and lets rows be reordered by a
 * long-press drag reported to an {@link OnItemMoveListener}.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /** The menu on the left of the row. */
    public static final int LEFT_DIRECTION = 1;
    /** The menu on the right of the row. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private SwipeMenuLayout mOpenLayout;

    private final List<View> mFooterViews = new ArrayList<>();
    private final List<Integer> mFooterTypes = new ArrayList<>();
    private int mNextFooterType = Integer.MAX_VALUE / 2;

    private Adapter mOriginAdapter;
    private SwipeAdapterWrapper mAdapterWrapper;

    private ItemTouchHelper mItemTouchHelper;
    private DragCallback mDragCallback;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets who fills the rows' menus; rows already shown are rebuilt. */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
        if (mOriginAdapter != null) {
            setAdapter(mOriginAdapter);
        }
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapterWrapper != null) {
            mAdapterWrapper.release();
            mAdapterWrapper = null;
        }
        mOpenLayout = null;
        mOriginAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        mAdapterWrapper = new SwipeAdapterWrapper(adapter);
        super.setAdapter(mAdapterWrapper);
    }

    // ---------------------------------------------------------------- header and footer rows

    /** Rows shown before the adapter's rows; this list never gets any. */
    public int getHeaderItemCount() {
        // Always 0 in this stub: it has no way to add header rows, so every header offset in this
        // class adds nothing. The library's list counts the views added with addHeaderView here.
        return 0;
    }

    public int getFooterItemCount() {
        return mFooterViews.size();
    }

    /** Shows {@code view} as a row after the adapter's rows (and any earlier footers). */
    public void addFooterView(View view) {
        mFooterViews.add(view);
        mFooterTypes.add(mNextFooterType++);
        if (mAdapterWrapper != null) {
            mAdapterWrapper.notifyItemInserted(mAdapterWrapper.getItemCount() - 1);
        }
    }

    /** Removes a footer row added with {@link #addFooterView(View)}; others are left alone. */
    public void removeFooterView(View view) {
        int index = mFooterViews.indexOf(view);
        if (index < 0) {
            return;
        }
        int position = mAdapterWrapper != null ? getHeaderItemCount() + mOriginAdapter.getItemCount() + index : -1;
        mFooterViews.remove(index);
        mFooterTypes.remove(index);
        if (mAdapterWrapper != null) {
            mAdapterWrapper.notifyItemRemoved(position);
        }
    }

    // ---------------------------------------------------------------- menus

    /** Slides open the right menu of the row at {@code position} of the adapter, if it is shown. */
    public void smoothOpenRightMenu(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position + getHeaderItemCount());
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothOpenRightMenu();
        }
    }

    /** A row's menu is opening: any other open menu closes. */
    void onMenuOpened(SwipeMenuLayout layout) {
        if (mOpenLayout != null && mOpenLayout != layout && mOpenLayout.isMenuOpen()) {
            mOpenLayout.smoothCloseMenu();
        }
        mOpenLayout = layout;
    }

    /** A menu button was tapped. */
    void onMenuItemClick(SwipeMenuLayout layout, int direction, int menuPosition) {
        int adapterPosition = getChildAdapterPosition(layout);
        if (adapterPosition == NO_POSITION || mSwipeMenuItemClickListener == null) {
            return;
        }
        adapterPosition -= getHeaderItemCount();
        if (adapterPosition >= 0) {
            mSwipeMenuItemClickListener.onItemClick(
                    new SwipeMenuBridge(direction, menuPosition, adapterPosition, layout));
        }
    }

    // ---------------------------------------------------------------- drag

    /** Lets a long press on a row start a drag (reported to the {@link OnItemMoveListener}). */
    public void setLongPressDragEnabled(boolean enabled) {
        initItemTouchHelper();
        mDragCallback.mLongPressDragEnabled = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        initItemTouchHelper();
        mDragCallback.mOnItemMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        initItemTouchHelper();
        mDragCallback.mOnItemStateChangedListener = listener;
    }

    private void initItemTouchHelper() {
        if (mItemTouchHelper == null) {
            mDragCallback = new DragCallback();
            mItemTouchHelper = new ItemTouchHelper(mDragCallback);
            mItemTouchHelper.attachToRecyclerView(this);
        }
    }

    private boolean isFooterType(int viewType) {
        return mFooterTypes.contains(viewType);
    }

    /** Drags rows (not footers) along the list's axis; every step goes to the move listener. */
    private class DragCallback extends ItemTouchHelper.Callback {
        boolean mLongPressDragEnabled;
        OnItemMoveListener mOnItemMoveListener;
        OnItemStateChangedListener mOnItemStateChangedListener;

        @Override
        public boolean isLongPressDragEnabled() {
            return mLongPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Always false in this stub: it has no setItemViewSwipeEnabled, so a row can never be
            // swiped away and onSwiped never reaches onItemDismiss. In the library,
            // setItemViewSwipeEnabled(true) turns swipe-to-dismiss on.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            if (isFooterType(viewHolder.getItemViewType())) {
                return makeMovementFlags(0, 0);
            }
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            int dragFlags;
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
            if (isFooterType(target.getItemViewType()) || mOnItemMoveListener == null) {
                return false;
            }
            return mOnItemMoveListener.onItemMove(source, target);
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            if (mOnItemMoveListener != null) {
                mOnItemMoveListener.onItemDismiss(viewHolder);
            }
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (mOnItemStateChangedListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                mOnItemStateChangedListener.onSelectedChanged(viewHolder, actionState);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (mOnItemStateChangedListener != null) {
                mOnItemStateChangedListener.onSelectedChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
            }
        }
    }

    // ---------------------------------------------------------------- adapter wrapper

    /**
     * The adapter the list really shows: the app's rows, each in a {@link SwipeMenuLayout} when a
     * creator is set, then the footer rows. Changes the app's adapter announces are passed on.
     */
    private class SwipeAdapterWrapper extends Adapter<ViewHolder> {

        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderItemCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderItemCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderItemCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderItemCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeaderItemCount() + i, toPosition + getHeaderItemCount() + i);
                }
            }
        };

        SwipeAdapterWrapper(Adapter adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            mAdapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        private int getContentCount() {
            return mAdapter.getItemCount();
        }

        private boolean isFooterPosition(int position) {
            return position >= getHeaderItemCount() + getContentCount();
        }

        @Override
        public int getItemCount() {
            return getHeaderItemCount() + getContentCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooterPosition(position)) {
                return mFooterTypes.get(position - getHeaderItemCount() - getContentCount());
            }
            return mAdapter.getItemViewType(position - getHeaderItemCount());
        }

        @Override
        public long getItemId(int position) {
            if (isFooterPosition(position)) {
                return -2 - (position - getHeaderItemCount() - getContentCount());
            }
            return mAdapter.getItemId(position - getHeaderItemCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int footerIndex = mFooterTypes.indexOf(viewType);
            if (footerIndex >= 0) {
                View footer = mFooterViews.get(footerIndex);
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                ViewHolder holder = new ViewHolder(footer) {
                };
                holder.setIsRecyclable(false);
                return holder;
            }
            ViewHolder holder = mAdapter.onCreateViewHolder(parent, viewType);
            if (mSwipeMenuCreator != null) {
                setItemView(holder, new SwipeMenuLayout(SwipeMenuRecyclerView.this, holder.itemView));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isFooterPosition(position)) {
                return;
            }
            if (holder.itemView instanceof SwipeMenuLayout && mSwipeMenuCreator != null) {
                SwipeMenu leftMenu = new SwipeMenu(LEFT_DIRECTION);
                SwipeMenu rightMenu = new SwipeMenu(RIGHT_DIRECTION);
                mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, holder.getItemViewType());
                ((SwipeMenuLayout) holder.itemView).setMenus(leftMenu, rightMenu);
            }
            mAdapter.onBindViewHolder(holder, position - getHeaderItemCount(), payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!isFooterType(holder.getItemViewType())) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!isFooterType(holder.getItemViewType())) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isFooterType(holder.getItemViewType())) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Makes {@code container} the holder's row view. ViewHolder.itemView is final, so it is set
     * through reflection; the app's holder keeps finding its views inside the container, and its
     * positions stay the list's.
     */
    private static void setItemView(ViewHolder holder, View container) {
        try {
            Field field = ViewHolder.class.getDeclaredField("itemView");
            field.setAccessible(true);
            field.set(holder, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot wrap the row in a swipe menu", e);
        }
    }
}
