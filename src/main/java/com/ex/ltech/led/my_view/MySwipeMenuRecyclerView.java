/*
 * Blocks row swipes by taking the gesture at the list level: once the list intercepts, the touch
 * events go to the list and not to the row. The parent class decides first, so its own
 * interception still wins. Only when the parent declines and swiping is off does this class judge
 * the move itself.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * A swipe-menu list whose rows can only be swiped open while {@link #setOpen(boolean)} allows it
 * (off at first): otherwise the list takes sideways drags for itself, so the rows never see them.
 * Taps, vertical scrolling, drags to reorder and menus opened in code work either way.
 */
public class MySwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    private boolean mOpen;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MySwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public MySwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether a sideways swipe may open a row's menu. */
    public void setOpen(boolean open) {
        mOpen = open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Anything the parent class already intercepts stays intercepted, whatever setOpen says.
        if (super.onInterceptTouchEvent(e)) {
            return true;
        }
        if (mOpen) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - mDownX);
                float dy = Math.abs(e.getY() - mDownY);
                // Intercepts once the move is past the touch slop and more sideways than up-down.
                // With a slop of 16, dx 20 and dy 5 is taken, while dx 20 and dy 25 is left alone
                // so the list can scroll.
                return dx > mTouchSlop && dx > dy;
        }
        return false;
    }
}
