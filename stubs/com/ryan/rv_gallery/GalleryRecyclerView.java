/*
 * Replacement for com.ryan.rv_gallery.GalleryRecyclerView, a card gallery on RecyclerView. The
 * library is not served here in a form built on the androidx RecyclerView 1.0.0 the code uses,
 * so this class is written from its caller (AtChangeHomeBg): only the members it calls, with a
 * gallery's behaviour.
 */
package com.ryan.rv_gallery;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal gallery of cards: one card fills the middle, with {@code pageMargin} dp between
 * cards and {@code leftPageVisibleWidth} dp of each neighbour showing at the sides. A fling moves
 * one card at a time (speed capped by {@link #initFlingSpeed}), the card settles in the middle,
 * and the side cards are drawn smaller by the animation factor. Taps on cards reach the
 * {@link OnItemClickListener} with the card's adapter position, and
 * {@link #getScrolledPosition()} tells which card is in the middle. Set it up with the chained
 * init calls, then {@link #setUp()}, after the adapter and the layout manager are set.
 */
public class GalleryRecyclerView extends RecyclerView {

    /** Side cards are scaled down by the factor. */
    public static final int ANIM_TYPE_SCALE = 0;
    /** Side cards are scaled down and faded by the factor. */
    public static final int ANIM_TYPE_SCALE_ALPHA = 1;

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private int mFlingSpeed = 1000;
    private int mPageMargin;
    private int mLeftPageVisibleWidth = 50;
    private float mAnimFactor = 0.2f;
    private int mAnimType = ANIM_TYPE_SCALE;
    private int mInitPosition;
    private boolean mAutoPlay;
    private OnItemClickListener mOnItemClickListener;

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSetUp;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            Adapter adapter = getAdapter();
            if (!mAutoPlay || adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            int next = (getScrolledPosition() + 1) % adapter.getItemCount();
            smoothScrollToPosition(next);
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getChildAdapterPosition(v);
                        if (mOnItemClickListener != null && position != NO_POSITION) {
                            mOnItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /** Caps the fling speed, in pixels per second. */
    public GalleryRecyclerView initFlingSpeed(int speed) {
        mFlingSpeed = speed;
        return this;
    }

    /** Space between cards and the visible width of each side card, both in dp. */
    public GalleryRecyclerView initPageParams(int pageMargin, int leftPageVisibleWidth) {
        mPageMargin = pageMargin;
        mLeftPageVisibleWidth = leftPageVisibleWidth;
        return this;
    }

    /** How much smaller (and, for {@link #ANIM_TYPE_SCALE_ALPHA}, fainter) side cards are, 0..1. */
    public GalleryRecyclerView setAnimFactor(float factor) {
        mAnimFactor = Math.max(0f, Math.min(1f, factor));
        return this;
    }

    /** {@link #ANIM_TYPE_SCALE} or {@link #ANIM_TYPE_SCALE_ALPHA}. */
    public GalleryRecyclerView setAnimType(int type) {
        mAnimType = type;
        return this;
    }

    public GalleryRecyclerView setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Whether the gallery moves on to the next card by itself every few seconds. */
    public GalleryRecyclerView autoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        mHandler.removeCallbacks(mAutoPlayTask);
        if (autoPlay && mSetUp) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
        return this;
    }

    /** The card to show in the middle first. */
    public GalleryRecyclerView initPosition(int position) {
        mInitPosition = position;
        return this;
    }

    /** Applies the settings: card sizes, snapping, the side-card animation and the first card. */
    public GalleryRecyclerView setUp() {
        if (!mSetUp) {
            mSetUp = true;
            addItemDecoration(new CardDecoration());
            mSnapHelper.attachToRecyclerView(this);
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    animateCards();
                }
            });
        }
        int sidePadding = dp(mLeftPageVisibleWidth) + dp(mPageMargin) / 2;
        setPadding(sidePadding, getPaddingTop(), sidePadding, getPaddingBottom());
        Adapter adapter = getAdapter();
        if (adapter != null && mInitPosition >= 0 && mInitPosition < adapter.getItemCount()
                && getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(mInitPosition, 0);
        }
        post(new Runnable() {
            @Override
            public void run() {
                animateCards();
            }
        });
        autoPlay(mAutoPlay);
        return this;
    }

    /** Adapter position of the card in the middle (before the first layout, the initial card). */
    public int getScrolledPosition() {
        LayoutManager layoutManager = getLayoutManager();
        View snapView = layoutManager == null ? null : mSnapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            int position = getChildAdapterPosition(snapView);
            if (position != NO_POSITION) {
                return position;
            }
        }
        return mInitPosition;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        velocityX = Math.max(-mFlingSpeed, Math.min(mFlingSpeed, velocityX));
        velocityY = Math.max(-mFlingSpeed, Math.min(mFlingSpeed, velocityY));
        return super.fling(velocityX, velocityY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    /** Scales (and fades) each card by its distance from the middle, one card width = full effect. */
    private void animateCards() {
        float center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float step = child.getWidth() + dp(mPageMargin);
            if (step <= 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float fraction = Math.min(1f, Math.abs(childCenter - center) / step);
            float scale = 1f - mAnimFactor * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(mAnimType == ANIM_TYPE_SCALE_ALPHA ? scale : 1f);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Sizes every card to the middle space and puts half the card margin on each side of it. */
    private class CardDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
            int cardWidth = width - 2 * (dp(mLeftPageVisibleWidth) + dp(mPageMargin));
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (cardWidth > 0) {
                // Read when the card is measured, right after its offsets.
                lp.width = cardWidth;
            }
            int half = dp(mPageMargin) / 2;
            outRect.set(half, 0, half, 0);
        }
    }

    /** Hears a tap on a card. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
