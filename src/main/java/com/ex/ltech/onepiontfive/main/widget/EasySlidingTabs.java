/*
 * Keeps a LinearLayout of TextView tabs inside a horizontal scroll view and draws the indicator
 * itself in onDraw. The private page listener is the only link to the pager: scroll callbacks
 * store the page and fraction and redraw, selection restyles the tabs and centres the chosen one,
 * and each callback is then passed on to the delegate. Nothing shows until setViewPager is called,
 * since before that there are no tabs and no indicator.
 */
package com.ex.ltech.onepiontfive.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs over a ViewPager, one per page, titled by the adapter's page titles. A
 * tap on a tab shows its page; the selected tab's text takes the selected colour and an indicator
 * line of the set height and colour follows the pages as they scroll. Page changes are passed on
 * to the listener given to {@link #setOnPageChangeListener}.
 */
public class EasySlidingTabs extends HorizontalScrollView {

    /** The pager the tabs follow (set by {@link #setViewPager}). */
    public ViewPager pager;

    /**
     * The scroll view's only child. Its children are the tabs in page order, so a page index is
     * also a child index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private int mIndicatorHeight;
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    /**
     * Page the indicator starts from, and the fraction (0 to 1) of the way to the next page, as
     * last reported by onPageScrolled; onDraw reads both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    /**
     * Set by setOnPageChangeListener. It gets each callback after the tabs have handled it, so it
     * sees the tabs already updated.
     */
    private ViewPager.OnPageChangeListener mDelegateListener;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            // Only a redraw is needed: the indicator moves in onDraw, while tab colours change
            // only on selection.
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
            scrollToTab(position);
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public EasySlidingTabs(Context context) {
        this(context, null);
    }

    public EasySlidingTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the full width when the tabs together are narrower than the
        // view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw unless this is cleared, and the indicator is drawn there.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The default height is 2 dp, e.g. 6 px at density 3.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(Color.BLACK);
    }

    /** Indicator line height in pixels; 0 hides it. */
    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        // Before setViewPager there are no tabs to restyle; the colour is used when they are made.
        if (pager != null) {
            updateTabStyles(pager.getCurrentItem());
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /** Follows {@code viewPager} and makes one tab per page of its adapter (again on each call). */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the old pager, so a second call does not leave two pagers driving the tabs.
        if (pager != null) {
            pager.removeOnPageChangeListener(mPageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter means no tabs. Tabs are only made here, so the adapter must be set on the
        // pager before this call.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding per tab, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            // Copied to a final local so each click listener keeps its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts from the pager's current page with no scroll fraction, so the indicator sits
        // fully under that tab.
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabStyles(mCurrentPosition);
        scrollToTab(mCurrentPosition);
        invalidate();
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? mSelectedTextColor : mTextColor);
            tab.getPaint().setFakeBoldText(i == selected);
            tab.invalidate();
        }
    }

    private void scrollToTab(final int position) {
        // Posted because tabs just added have not been laid out yet, and their left and width
        // would still read 0.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab: with a 1080 px view and a 200 px tab at left 1500 it
                    // scrolls to 1500 - 440 = 1060. The scroll view keeps values past either end
                    // within range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        // There is nothing to draw at zero height, or before the tabs exist.
        if (mIndicatorHeight <= 0 || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // While dragging, both edges slide toward the next tab. At offset 0.25, going from a tab
        // spanning 0..200 to one spanning 200..350, left is 50 and right is 237.5. On the last tab
        // there is no next one, so the line stays put.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
