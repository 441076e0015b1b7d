/*
 * Replacement for com.wx.wheelview.widget.WheelView. The wheel library is not served here in the
 * form the code uses, so this class is written from the app's callers (RoomDialog and its
 * binder): only the members they call, with a wheel picker's behaviour.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * A vertical wheel picker built on ListView: it shows three rows, the middle one (between two
 * lines) being the selection. Scrolling or flinging settles the nearest row in the middle, a tap
 * on a row brings it there, and {@link #getCurrentPosition()} gives the selected row. Rows come
 * from a {@link BaseWheelAdapter}; a {@link WheelViewStyle} gives the text colour and size of the
 * selected and the other rows.
 */
public class WheelView<T> extends ListView {

    private static final int WHEEL_SIZE = 3;

    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mCurrentPosition;
    private int mItemHeight;
    private final Paint mDividerPaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setClipToPadding(false);
        mDividerPaint.setColor(0xFFCCCCCC);
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateCurrentPosition();
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset is below the top padding, which the list adds itself.
                smoothScrollToPositionFromTop(position, 0);
            }
        });
    }

    /** Sets the adapter that makes the rows. */
    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
    }

    /** Gives the wheel its items (through its adapter); the first item is selected. */
    public void setWheelData(List<T> list) {
        if (mWheelAdapter == null) {
            throw new IllegalStateException("setWheelAdapter must come before setWheelData");
        }
        mWheelAdapter.setData(list);
        mCurrentPosition = 0;
        setSelectionFromTop(0, getPaddingTop());
        refreshRowStyles();
    }

    /** Text colours and sizes of the rows. */
    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshRowStyles();
    }

    /** Position of the selected (middle) row, 0 while the wheel is empty or not yet moved. */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWheelAdapter != null && mWheelAdapter.getCount() > 0) {
            View row = mWheelAdapter.getView(0, null, this);
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = row.getMeasuredHeight();
            // One row's worth of padding above and below lets the first and the last row reach
            // the middle.
            int pad = mItemHeight * (WHEEL_SIZE / 2);
            if (getPaddingTop() != pad || getPaddingBottom() != pad) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                setSelectionFromTop(mCurrentPosition, pad);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        refreshRowStyles();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mItemHeight > 0) {
            float top = getPaddingTop();
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
        }
    }

    /** The row whose middle is nearest the wheel's middle becomes the selection. */
    private void updateCurrentPosition() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float middle = getPaddingTop() + mItemHeight / 2f;
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getFirstVisiblePosition() + i;
            }
        }
        if (best >= 0 && best < getCount() && best != mCurrentPosition) {
            mCurrentPosition = best;
            refreshRowStyles();
        }
    }

    /** Scrolls the selected row exactly into the middle band. */
    private void settle() {
        updateCurrentPosition();
        View row = getChildAt(mCurrentPosition - getFirstVisiblePosition());
        if (row != null && Math.abs(row.getTop() - getPaddingTop()) > 1) {
            smoothScrollToPositionFromTop(mCurrentPosition, 0);
        }
    }

    private void refreshRowStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = findTextView(getChildAt(i));
            if (textView == null) {
                continue;
            }
            boolean selected = getFirstVisiblePosition() + i == mCurrentPosition;
            textView.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Text colours (ARGB) and sizes (sp) of the selected row and of the others. */
    public static class WheelViewStyle {
        public int textColor = 0xFF888888;
        public int selectedTextColor = 0xFF000000;
        public int textSize = 14;
        public int selectedTextSize = 16;
    }
}
