/*
 * Tracks one gesture at a time. On down it finds the touched row, remembers where the finger and
 * the row's slide started, and closes any other open row. Once a move goes sideways past the touch
 * slop, the list takes the gesture, cancels its own handling and drags the row's content. On lift
 * the row settles open or closed by animation, and mOpenRow records it if open. MenuAdapter wraps
 * every row view in a RowLayout built from a fresh SwipeMenu, and recycled rows are reset to
 * closed.
 */
package com.ex.ltech.led.my_view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to show a menu of buttons behind them. The adapter given to
 * {@link #setAdapter} is wrapped: each of its row views is laid over a menu that the
 * {@link SwipeMenuCreator} fills. A sideways swipe opens a row's menu (more than half way opens it
 * fully, less closes it), touching another row closes it, and a tap on a button reaches the
 * {@link OnMenuItemClickListener}, whose false answer closes the menu.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Read only when a new RowLayout is made, which is why setMenuCreator rebuilds the adapter to
     * reach rows already made.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The caller's adapter, kept unwrapped so it can be wrapped again.
     */
    private ListAdapter mOriginAdapter;
    private final int mTouchSlop;

    /**
     * The row under the last down, or null for headers, footers or empty space; every swipe step
     * acts on it.
     */
    private RowLayout mTouchRow;
    /**
     * At most one row is recorded as open; onDown closes it when another row or empty space is
     * touched.
     */
    private RowLayout mOpenRow;
    private float mDownX;
    private float mDownY;
    /**
     * The row's slide at down, so a drag on an open row continues from -menuWidth instead of
     * jumping.
     */
    private float mDownOffset;
    /**
     * True from the move that starts a swipe until up or cancel; while it is set, ListView's own
     * handling is bypassed.
     */
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOriginAdapter = adapter;
        // A new adapter means new rows, so references to the old ones are dropped.
        mOpenRow = null;
        mTouchRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Sets who fills the menus; rows already made are made again. */
    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
        if (mOriginAdapter != null) {
            // ListView clears its recycled views in setAdapter, so every row is made again through
            // getView with the new creator.
            setAdapter(mOriginAdapter);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down comes here first, and again in onTouchEvent if no child takes it; onDown
            // gives the same result both times.
            onDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !mSwiping && startsSwipe(ev)) {
            // Taking the gesture here makes the child under the finger get a cancel, and later
            // moves come to onTouchEvent.
            return true;
        }
        return mSwiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !mSwiping && startsSwipe(ev)) {
            // The list stops its press, click and scroll for this gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mSwiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                // The offset follows the finger from where the row was at down. An open row at
                // -160 dragged 60 px right goes to -100; setOffset clamps to -menuWidth..0.
                mTouchRow.setOffset(mDownOffset + ev.getX() - mDownX);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwiping = false;
                // More than half the menu uncovered opens it: with a 160 px menu, an offset of -90
                // opens and -70 closes.
                if (-mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2f) {
                    mTouchRow.smoothTo(-mTouchRow.getMenuWidth());
                    mOpenRow = mTouchRow;
                } else {
                    mTouchRow.smoothTo(0);
                    if (mOpenRow == mTouchRow) {
                        mOpenRow = null;
                    }
                }
            }
            // Swipe events are consumed without reaching ListView, so the list does not scroll
            // while a row moves.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Lets a pager around the list leave a row's swipe to the row. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mTouchRow == null || mTouchRow.getMenuWidth() == 0) {
            return super.canScrollHorizontally(direction);
        }
        // A positive direction stays possible until the row is fully open, a negative one until it
        // is closed; at offset 0 only direction > 0 is true.
        return direction > 0 ? mTouchRow.getOffset() > -mTouchRow.getMenuWidth() : mTouchRow.getOffset() < 0;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        // getChildAt takes an index among the visible children, hence subtracting the first
        // visible position.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchRow = child instanceof RowLayout ? (RowLayout) child : null;
        mDownOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
        // Touching the open row again leaves it open so it can be dragged shut.
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            mOpenRow.smoothTo(0);
            mOpenRow = null;
        }
    }

    private boolean startsSwipe(MotionEvent ev) {
        // Rows not made by MenuAdapter, or with no menu width, never swipe and leave the gesture
        // to ListView.
        if (mTouchRow == null || mTouchRow.getMenuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // The move must pass the slop and be more sideways than vertical; with slop 16, dx 20 and
        // dy 25 stay a scroll.
        if (dx > mTouchSlop && dx > dy) {
            mSwiping = true;
            if (getParent() != null) {
                // Keeps a parent such as a pager from taking the rest of the swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mSwiping;
    }

    private void onMenuItemClick(RowLayout row, int index) {
        // With no listener, keepOpen is false, so the menu closes after every tap.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
        if (!keepOpen) {
            row.smoothTo(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    /** Told a menu button was tapped: the row's position, its menu and the button's index. */
    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Hands out the wrapped adapter's rows laid over their menus. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        // The wrapped adapter's change notices go straight to the list.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                // The row's old content is offered as the view to reuse.
                View content = mAdapter.getView(position, row.mContent, row);
                row.setContent(content);
                // A recycled row now shows another item, so it no longer counts as open and snaps
                // shut without animation.
                if (mOpenRow == row) {
                    mOpenRow = null;
                }
                row.setOffset(0);
            } else {
                // Each new row gets its own menu, and a recycled row keeps its old one; the
                // creator is never told the position, so every row gets the same kind of menu.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new RowLayout(getContext(), menu);
                row.setContent(mAdapter.getView(position, null, row));
            }
            // Set on every bind, so a button tap reports the row's current position.
            row.mPosition = position;
            return row;
        }
    }

    /** A row: the menu's buttons at the right, under the row view that slides over them. */
    private class RowLayout extends FrameLayout {
        final SwipeMenu mMenu;
        final LinearLayout mMenuView;
        View mContent;
        int mPosition;
        private ValueAnimator mAnimator;

        RowLayout(Context context, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            int width = 0;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setGravity(Gravity.CENTER);
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClick(RowLayout.this, index);
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Items 80 and 100 px wide make a 180 px menu, which is the swipe limit.
                width += item.getWidth();
            }
            mMenuView.setVisibility(INVISIBLE);
            // Pinned to the end edge, where sliding the content toward the start uncovers it.
            addView(mMenuView, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.END));
            // ListView rows need AbsListView layout params.
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setContent(View content) {
            // When the adapter reused the old view, there is nothing to swap.
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            // addView throws for a view that still has a parent, so it is detached first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Added after the menu, so it draws on top and covers the menu.
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int getMenuWidth() {
            // Reads the width fixed in the constructor, so it is known before layout.
            return mMenuView.getLayoutParams().width;
        }

        float getOffset() {
            // The slide is kept as the content's translationX, from 0 when closed down to
            // -menuWidth when open.
            return mContent == null ? 0 : mContent.getTranslationX();
        }

        /** Slides the row view to {@code offset} (between minus the menu width and 0). */
        void setOffset(float offset) {
            if (mAnimator != null) {
                // Stops a running slide so it does not overwrite the finger's position.
                mAnimator.cancel();
            }
            if (mContent != null) {
                show(Math.max(-getMenuWidth(), Math.min(0, offset)));
            }
        }

        /** The menu only shows while the row view is moved off it (rows may be transparent). */
        private void show(float offset) {
            mContent.setTranslationX(offset);
            mMenuView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }

        void smoothTo(float offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            if (mContent == null) {
                return;
            }
            // Starts from the current offset, so a half-finished slide continues smoothly. The
            // target is not clamped, and the callers pass 0 or -menuWidth.
            mAnimator = ValueAnimator.ofFloat(getOffset(), offset);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    show((Float) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        }
    }
}
