/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout, the row container of the
 * swipe menu list. The served 1.1.4 release of this library is built on the pre-androidx
 * RecyclerView and cannot take the androidx adapters and layout managers the code passes, so
 * this class is written for the replacement SwipeMenuRecyclerView; no app code names it.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holds one row of a {@link SwipeMenuRecyclerView}: the app's row view, with the left menu laid
 * out just before it and the right menu just after it, off screen. A horizontal swipe (or
 * {@link #smoothOpenRightMenu()}) scrolls the row sideways to show a menu; a tap on a menu button
 * is reported to the list's {@link SwipeMenuItemClickListener}; a tap on the row while a menu is
 * open closes it.
 */
class SwipeMenuLayout extends ViewGroup {

    private static final int SCROLL_DURATION = 200;

    private final SwipeMenuRecyclerView mOwner;
    private final View mContentView;
    private final LinearLayout mLeftMenuView;
    private final LinearLayout mRightMenuView;
    private ValueAnimator mScrollAnimator;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mDragging;
    private boolean mClosingTap;
    private boolean mOpenRightWhenLaidOut;

    SwipeMenuLayout(SwipeMenuRecyclerView owner, View contentView) {
        super(contentView.getContext());
        mOwner = owner;
        mContentView = contentView;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The row keeps the content's size and margins in the list; the content fills the row.
        ViewGroup.LayoutParams contentLp = contentView.getLayoutParams();
        RecyclerView.LayoutParams rowLp;
        if (contentLp instanceof MarginLayoutParams) {
            rowLp = new RecyclerView.LayoutParams((MarginLayoutParams) contentLp);
        } else if (contentLp != null) {
            rowLp = new RecyclerView.LayoutParams(contentLp);
        } else {
            rowLp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(rowLp);
        int contentHeight = rowLp.height == LayoutParams.WRAP_CONTENT
                ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

        mLeftMenuView = createMenuView();
        mRightMenuView = createMenuView();
        addView(mLeftMenuView);
        addView(mRightMenuView);
    }

    private LinearLayout createMenuView() {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        menuView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return menuView;
    }

    /** Rebuilds both menus from the creator's output, closed. */
    void setMenus(SwipeMenu leftMenu, SwipeMenu rightMenu) {
        stopScrollAnimation();
        scrollTo(0, 0);
        mOpenRightWhenLaidOut = false;
        fillMenu(mLeftMenuView, leftMenu);
        fillMenu(mRightMenuView, rightMenu);
    }

    private void fillMenu(LinearLayout menuView, final SwipeMenu menu) {
        menuView.removeAllViews();
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.getBackgroundColor());
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
            if (item.getText() != null) {
                TextView textView = new TextView(getContext());
                textView.setText(item.getText());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
                textView.setTextColor(item.getTextColor());
                button.addView(textView);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOwner.onMenuItemClick(SwipeMenuLayout.this, menu.getDirection(), index);
                }
            });
            menuView.addView(button);
        }
    }

    private int getLeftMenuWidth() {
        return mLeftMenuView.getChildCount() == 0 ? 0 : mLeftMenuView.getMeasuredWidth();
    }

    private int getRightMenuWidth() {
        return mRightMenuView.getChildCount() == 0 ? 0 : mRightMenuView.getMeasuredWidth();
    }

    boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    /** Slides the right menu into view. */
    void smoothOpenRightMenu() {
        if (mRightMenuView.getChildCount() == 0) {
            return;
        }
        if (getWidth() == 0) {
            mOpenRightWhenLaidOut = true;
            return;
        }
        smoothScrollTo(getRightMenuWidth());
    }

    /** Slides any open menu shut. */
    void smoothCloseMenu() {
        mOpenRightWhenLaidOut = false;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        stopScrollAnimation();
        if (x == getScrollX()) {
            return;
        }
        if (x != 0) {
            mOwner.onMenuOpened(this);
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mScrollAnimator.start();
    }

    private void stopScrollAnimation() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        setMeasuredDimension(width, height);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mLeftMenuView.measure(menuWidthSpec, menuHeightSpec);
        mRightMenuView.measure(menuWidthSpec, menuHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentView.layout(0, 0, width, height);
        mLeftMenuView.layout(-mLeftMenuView.getMeasuredWidth(), 0, 0, height);
        mRightMenuView.layout(width, 0, width + mRightMenuView.getMeasuredWidth(), height);
        if (mOpenRightWhenLaidOut) {
            mOpenRightWhenLaidOut = false;
            smoothScrollTo(getRightMenuWidth());
        }
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownScrollX = getScrollX();
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // With a menu open, a touch on the row itself (not the menu) belongs to this
                // layout: it closes the menu.
                return isMenuOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiping(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                mClosingTap = isMenuOpen() && isOnContent(ev.getX());
                if (!mClosingTap) {
                    super.onTouchEvent(ev);
                }
                // Kept even when the row is not clickable, so that a swipe can follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startDragIfSwiping(ev)) {
                    cancelPress(ev);
                }
                if (mDragging) {
                    int x = mDownScrollX - (int) (ev.getX() - mDownX);
                    x = Math.max(-getLeftMenuWidth(), Math.min(getRightMenuWidth(), x));
                    scrollTo(x, 0);
                } else if (!mClosingTap) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                } else if (mClosingTap) {
                    smoothCloseMenu();
                } else {
                    // A plain tap: the row's own click and long-click handling.
                    super.onTouchEvent(ev);
                }
                mDragging = false;
                mClosingTap = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean startDragIfSwiping(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                && (getLeftMenuWidth() > 0 || getRightMenuWidth() > 0)) {
            mDragging = true;
            stopScrollAnimation();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    /** After a swipe: a menu more than half shown opens, otherwise the row closes. */
    private void settle() {
        int x = getScrollX();
        if (x > 0 && x >= getRightMenuWidth() / 2) {
            smoothScrollTo(getRightMenuWidth());
        } else if (x < 0 && -x >= getLeftMenuWidth() / 2) {
            smoothScrollTo(-getLeftMenuWidth());
        } else {
            smoothScrollTo(0);
        }
    }

    private boolean isOnContent(float x) {
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX < getWidth();
    }
}
