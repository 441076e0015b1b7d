/*
 * Turns the list's touch events into drag start, move and drop calls on a DragSortListView. Every
 * event first goes to a GestureDetector so that long presses are seen. On a down the controller
 * notes the height and which row's handle was hit. It then lifts that row at once, after enough
 * vertical travel, or from the long-press callback, depending on the init mode. While the list is
 * dragging, moves go to dragTo and an up or cancel ends the drag. The ItemDragListener gets the
 * row's adapter index on both the lift and the drop.
 */
package com.ex.ltech.hongwai.view.dslv;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts and steers the drags of a {@link DragSortListView}; set it as the list's touch listener
 * and float view manager. With {@link #ON_DOWN} a press on a row's drag handle lifts the row at
 * once, with {@link #ON_DRAG} when it starts to move, and with {@link #ON_LONG_PRESS} after a long
 * press on the handle. A row without a view of the handle id is held anywhere. The
 * {@link ItemDragListener} hears when a row is lifted and when it is put down.
 */
public class DragSortController implements View.OnTouchListener {

    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    private final DragSortListView mListView;
    /**
     * Fed every event in onTouch, but it calls back only for long presses here.
     */
    private final GestureDetector mDetector;
    private int mDragHandleId;
    private boolean mSortEnabled = true;
    private int mDragInitMode = ON_DOWN;
    private ItemDragListener mItemDragListener;
    /** The row pressed on its handle by the current gesture, or INVALID_POSITION. */
    private int mHitPosition = AdapterView.INVALID_POSITION;
    /**
     * Height of the last down, used as the start point of the ON_DRAG travel check.
     */
    private float mDownY;

    public DragSortController(DragSortListView listView) {
        mListView = listView;
        mDetector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Runs from the detector's own timer rather than inside onTouch, so it reads the
                // mode and hit row as they are when the press fires; after an up mHitPosition is
                // reset, so a late callback lifts nothing.
                if (mDragInitMode == ON_LONG_PRESS && mHitPosition != AdapterView.INVALID_POSITION) {
                    startDrag(mHitPosition, e.getY());
                }
            }
        });
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    /** With false no row can be lifted. */
    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    /** One of ON_DOWN, ON_DRAG and ON_LONG_PRESS. */
    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    public void setItemDragListener(ItemDragListener listener) {
        mItemDragListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning false leaves scrolling and clicking to the list; the detector is not fed
        // either, so no long press can start a drag.
        if (!mSortEnabled || !mListView.isDragEnabled()) {
            return false;
        }
        // Fed before the switch so that a down also arms the detector's long-press timer.
        mDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Worked out again on every down, so a row hit by an earlier gesture never carries
                // over.
                mHitPosition = handleHit(ev);
                if (mDragInitMode == ON_DOWN && mHitPosition != AdapterView.INVALID_POSITION) {
                    startDrag(mHitPosition, ev.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mListView.isDragging()) {
                    mListView.dragTo(ev.getY());
                    // Consumed so the list does not also scroll with the finger.
                    return true;
                }
                if (mDragInitMode == ON_DRAG && mHitPosition != AdapterView.INVALID_POSITION
                        && Math.abs(ev.getY() - mDownY) > 10) {
                    startDrag(mHitPosition, ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHitPosition = AdapterView.INVALID_POSITION;
                if (mListView.isDragging()) {
                    // Read before stopDrag, which resets the list's drag index to
                    // INVALID_POSITION.
                    int from = mListView.getDragFrom();
                    // Only an up drops the row; a cancel puts it back without calling the
                    // DropListener.
                    mListView.stopDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    if (mItemDragListener != null) {
                        mItemDragListener.onDrag(from, false);
                    }
                    return true;
                }
                break;
        }
        // True only while a drag runs, for example after a down that lifted a row in ON_DOWN mode;
        // otherwise the event also reaches the list's own handling.
        return mListView.isDragging();
    }

    private void startDrag(int position, float y) {
        // The listener hears of the lift only when the list really started one, and gets the
        // adapter index with headers not counted, not the list position passed in.
        if (mListView.startDrag(position, y) && mItemDragListener != null) {
            mItemDragListener.onDrag(mListView.getDragFrom(), true);
        }
    }

    /**
     * The list position of the row whose drag handle is under the touch, or INVALID_POSITION.
     */
    private int handleHit(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int position = mListView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return position;
        }
        View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        // A handle id of 0, or a row without that view, skips the bounds check, so the whole row
        // acts as the handle.
        View handle = row == null || mDragHandleId == 0 ? null : row.findViewById(mDragHandleId);
        if (handle != null) {
            Rect rect = new Rect();
            handle.getHitRect(rect);
            // The hit rect is relative to the handle's parent; walk it up to the row.
            View parent = (View) handle.getParent();
            while (parent != null && parent != row) {
                rect.offset(parent.getLeft(), parent.getTop());
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            // Example: a handle rect (10,5)-(50,45) inside a layout at (200,0) of the row becomes
            // (210,5)-(250,45); a touch at (230,320) on a row at left 0 and top 300 tests
            // (230,20), which is a hit.
            if (!rect.contains(x - row.getLeft(), y - row.getTop())) {
                return AdapterView.INVALID_POSITION;
            }
        }
        return position;
    }

    /** Told that the row at adapter {@code position} was lifted (true) or put down (false). */
    public interface ItemDragListener {
        void onDrag(int position, boolean isDrag);
    }
}
