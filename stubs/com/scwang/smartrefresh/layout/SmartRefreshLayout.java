/*
 * Replacement for com.scwang.smartrefresh.layout.SmartRefreshLayout. The library is not served
 * here in a form built on the androidx the code uses, so this class is written from the app's
 * callers: only the members they call, with the layout's behaviour (pull down to refresh,
 * autoRefresh runs the listener, finishRefresh ends it).
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container for one content view (a list) with a {@link ClassicsHeader} above it.
 * Pulling the content down while it is scrolled to its top reveals the header; letting go once
 * the whole header shows starts a refresh: the header stays, says it is refreshing, and the
 * {@link OnRefreshListener} runs until {@link #finishRefresh()}. {@link #autoRefresh()} starts
 * the same refresh from code.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Nothing going on. */
    public static final int STATE_NONE = 0;
    /** Being pulled, not yet far enough. */
    public static final int STATE_PULL_DOWN = 1;
    /** Pulled far enough: letting go refreshes. */
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    /** The listener is refreshing. */
    public static final int STATE_REFRESHING = 3;
    /** The refresh has ended; the header is going away. */
    public static final int STATE_REFRESH_FINISH = 4;

    private static final int ANIMATION_DURATION = 250;
    private static final int FINISH_SHOW_DURATION = 500;
    private static final float DRAG_RATE = 0.5f;

    private ClassicsHeader mHeader;
    private View mContent;
    private OnRefreshListener mOnRefreshListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableOverScrollDrag;
    private boolean mDisableContentWhenRefresh;

    private int mState = STATE_NONE;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragRefreshes;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsHeader is taken as the header in this stub, and any other child may
            // become the content; the real SmartRefreshLayout takes any view that implements its
            // RefreshHeader interface as the header.
            if (child instanceof ClassicsHeader) {
                if (mHeader == null) {
                    mHeader = (ClassicsHeader) child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    /**
     * Starts a refresh if none is under way and refreshing is enabled: the header slides in and
     * the listener is called from the main thread's queue. Returns whether it started.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Ends the running refresh: the header says so briefly, then slides away. */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState != STATE_REFRESHING) {
            return this;
        }
        setState(STATE_REFRESH_FINISH);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinnerTo(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(STATE_NONE);
                    }
                });
            }
        }, FINISH_SHOW_DURATION);
        return this;
    }

    private void startRefresh() {
        setState(STATE_REFRESHING);
        animateSpinnerTo(getHeaderHeight(), null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING && mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void setState(int state) {
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- offset of header and content

    private int getHeaderHeight() {
        return mHeader == null ? 0 : mHeader.getMeasuredHeight();
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.setTranslationY(spinner);
        }
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
    }

    private void animateSpinnerTo(int target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    private boolean contentCanScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING && mDisableContentWhenRefresh) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulling(ev);
            default:
                return false;
        }
    }

    private boolean startDragIfPulling(MotionEvent ev) {
        if (mState != STATE_NONE || contentCanScrollUp()) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && dy > Math.abs(dx) && (mEnableRefresh || mEnableOverScrollDrag)) {
            mDragging = true;
            // With refreshing off, an over-scroll pull only bounces back.
            mDragRefreshes = mEnableRefresh;
            mDownY = ev.getY();
            setState(STATE_PULL_DOWN);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING && mDisableContentWhenRefresh) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulling(ev);
                }
                if (mDragging) {
                    // The pull is clamped at zero, so this stub never pulls the content up; the
                    // real layout also pulls up from the bottom, for loading more and for
                    // over-scroll.
                    int spinner = Math.max(0, (int) ((ev.getY() - mDownY) * DRAG_RATE));
                    moveSpinner(spinner);
                    if (mDragRefreshes) {
                        setState(spinner >= getHeaderHeight() ? STATE_RELEASE_TO_REFRESH : STATE_PULL_DOWN);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == STATE_RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateSpinnerTo(0, null);
                        setState(STATE_NONE);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeader != null) {
            measureChildWithMargins(mHeader, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        }
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? contentHeight + getPaddingTop() + getPaddingBottom()
                        : MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            if (child == mHeader) {
                // The header waits just above the content, out of sight until pulled.
                child.layout(childLeft, top - child.getMeasuredHeight(),
                        childLeft + child.getMeasuredWidth(), top);
            } else {
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
        if (mState == STATE_REFRESHING && mSpinner != getHeaderHeight()
                && (mAnimator == null || !mAnimator.isRunning())) {
            // A refresh started before the header was measured: show it now.
            moveSpinner(getHeaderHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
