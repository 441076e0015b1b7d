/*
 * Draws a lifted row as a bitmap snapshot over the list while the row itself is hidden, and turns
 * the snapshot's final place into a drop position. startDrag takes the snapshot, hides the row,
 * cancels the list's own gesture and records where the finger held the row. dragTo moves the
 * snapshot, and stopDrag shows the row again, frees the bitmap and reports the old and new
 * positions. While a drag runs, the list intercepts all touches from its children and handles
 * move, up and cancel itself, so a drag still ends when the controller is not the touch listener.
 */
package com.ex.ltech.hongwai.view.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place. Its {@link DragSortController} decides
 * when a drag starts (see {@link DragSortController#setDragInitMode(int)}); the lifted row is drawn
 * as a floating image that follows the finger while its slot stays empty, and on release the
 * {@link DropListener} hears the row's old and new positions. The list's data is not touched: the
 * listener moves the item.
 */
public class DragSortListView extends ListView {

    private DragSortController mController;
    private DropListener mDropListener;
    private boolean mDragEnabled = true;

    private boolean mDragging;
    private int mDragFrom = INVALID_POSITION;
    /**
     * The row view made invisible for the drag; stopDrag makes it visible again.
     */
    private View mHiddenChild;
    private Bitmap mFloatBitmap;
    /**
     * Top of the snapshot in list coordinates; dispatchDraw draws it there.
     */
    private float mFloatTop;
    /** Where in the lifted row the finger held it, so the image does not jump. */
    private float mTouchOffset;
    private final Paint mFloatPaint = new Paint();

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 200 out of 255 makes the snapshot partly see-through over the rows under it.
        mFloatPaint.setAlpha(200);
    }

    /** The controller that starts drags; it must also be this list's touch listener. */
    public void setFloatViewManager(DragSortController controller) {
        mController = controller;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
        if (!enabled) {
            // Ends a running drag without a drop, so turning drags off never moves a row.
            stopDrag(false);
        }
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    boolean isDragging() {
        return mDragging;
    }

    /**
     * Lifts the row at list position {@code position} (headers counted), held at view height
     * {@code y}. Returns false when drags are off or the row is not on screen.
     */
    boolean startDrag(int position, float y) {
        // Header and footer rows can't be lifted, and a second start during a drag is refused.
        if (!mDragEnabled || isDragging() || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return false;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // A row that is not laid out yet (size 0) can't be drawn into a bitmap, so the start
        // fails.
        if (child == null || child.getWidth() == 0 || child.getHeight() == 0) {
            return false;
        }
        mFloatBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        // The snapshot is taken before the row is hidden, so it shows the row's content.
        child.draw(new Canvas(mFloatBitmap));
        mDragging = true;
        mDragFrom = position - getHeaderViewsCount();
        // Example: a row with top 120 held at 150 gives an offset of 30; dragTo(300) then puts the
        // snapshot's top at 270.
        mTouchOffset = y - child.getTop();
        mFloatTop = child.getTop();
        mHiddenChild = child;
        child.setVisibility(INVISIBLE);
        // The list stops scrolling or clicking for the gesture that lifted the row.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, y, 0);
        // Sent to super on purpose: this class's onTouchEvent would see mDragging already true and
        // stop the drag at once.
        super.onTouchEvent(cancel);
        cancel.recycle();
        invalidate();
        return true;
    }

    /** Moves the floating row to follow the finger at view height {@code y}. */
    void dragTo(float y) {
        if (!isDragging()) {
            return;
        }
        mFloatTop = y - mTouchOffset;
        invalidate();
    }

    /** Puts the row down; with {@code drop} the listener hears where it went. */
    void stopDrag(boolean drop) {
        // Outside a drag this returns at once, so any call after the first has no effect.
        if (!isDragging()) {
            return;
        }
        int from = mDragFrom;
        // Computed before the bitmap is freed, because getDropPosition needs its height.
        int to = getDropPosition();
        mDragging = false;
        mDragFrom = INVALID_POSITION;
        if (mHiddenChild != null) {
            mHiddenChild.setVisibility(VISIBLE);
            mHiddenChild = null;
        }
        if (mFloatBitmap != null) {
            mFloatBitmap.recycle();
            mFloatBitmap = null;
        }
        invalidate();
        // The listener is called last, after the row is visible again and the drag state is
        // cleared, so it can change the adapter.
        if (drop && mDropListener != null && to != INVALID_POSITION) {
            mDropListener.drop(from, to);
        }
    }

    /** The dragged row's index among the adapter's rows (headers not counted). */
    int getDragFrom() {
        return mDragFrom;
    }

    /** The row under the floating row's middle, kept within the adapter's rows. */
    private int getDropPosition() {
        if (getAdapter() == null || getCount() == 0 || mFloatBitmap == null) {
            return mDragFrom;
        }
        // Example: top 130 and height 60 give a middle of 160; if the child at index 2 spans
        // 150-225, with first visible position 0 and one header, the result is 1.
        int middle = (int) (mFloatTop + mFloatBitmap.getHeight() / 2f);
        // Searched by row bounds, not pointToPosition: that skips the lifted row's empty slot.
        int position = middle < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (middle >= child.getTop() && middle < child.getBottom()) {
                position = getFirstVisiblePosition() + i;
                break;
            }
        }
        position -= getHeaderViewsCount();
        int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // Clamped, so a snapshot let go over a header or footer drops at the first or last adapter
        // row.
        return Math.max(0, Math.min(rows - 1, position));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, child rows get no touches; this list's onTouchEvent takes them.
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isDragging()) {
            // A drag the controller did not see end (it is not the touch listener) ends here.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                dragTo(ev.getY());
            } else if (action == MotionEvent.ACTION_UP) {
                stopDrag(true);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                stopDrag(false);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDragging() && mFloatBitmap != null) {
            // Drawn after the children so that the snapshot sits on top, at the list's left edge.
            canvas.drawBitmap(mFloatBitmap, 0, mFloatTop, mFloatPaint);
        }
    }

    /** Told that a row dragged from {@code from} was dropped at {@code to} (equal if it stayed). */
    public interface DropListener {
        void drop(int from, int to);
    }
}
