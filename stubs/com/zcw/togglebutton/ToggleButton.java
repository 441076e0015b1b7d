/*
 * Replacement for com.zcw.togglebutton.ToggleButton, a sliding on/off switch. The variant the
 * code uses (with the in-list callback and item position) is not served here, so this class is
 * written from the app's callers: only the members they call, with a switch's behaviour.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob (green with the knob on the right
 * when on, grey outline with the knob on the left when off). A tap flips it and reports the new
 * state to {@link OnToggleChanged} and to {@link OnToggleChangedInListView} (with the list
 * position given by {@link #setListViewItemPosi(int)}); {@link #setToggleOn()} and
 * {@link #setToggleOff()} set the state from code without reporting. A disabled switch ignores
 * taps and is drawn faded.
 */
public class ToggleButton extends View {

    private static final int ON_COLOR = 0xFF4EBB7F;
    private static final int OFF_BORDER_COLOR = 0xFFDADBDA;
    private static final int OFF_COLOR = 0xFFFFFFFF;
    private static final int SPOT_COLOR = 0xFFFFFFFF;

    private boolean mToggleOn;
    private int mListViewItemPosi;
    private OnToggleChanged mOnToggleChanged;
    private OnToggleChangedInListView mOnToggleChangedInListView;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Flips the state and reports it to both listeners. */
    private void toggle() {
        // The state flips at once and the knob jumps to its side, while the library slides it with
        // a spring animation. toggle() is also private here, so code cannot flip the switch the
        // way the library's public toggle() and toggle(boolean animate) can.
        mToggleOn = !mToggleOn;
        invalidate();
        if (mOnToggleChanged != null) {
            mOnToggleChanged.onToggle(mToggleOn);
        }
        if (mOnToggleChangedInListView != null) {
            mOnToggleChangedInListView.onToggleInListView(mToggleOn, mListViewItemPosi);
        }
    }

    /** Turns the switch on without reporting it. */
    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    /** Turns the switch off without reporting it. */
    public void setToggleOff() {
        mToggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        mOnToggleChanged = onToggleChanged;
    }

    public void setOnToggleChangedInListView(OnToggleChangedInListView listener) {
        mOnToggleChangedInListView = listener;
    }

    /** The list row this switch sits in, handed back by {@link OnToggleChangedInListView}. */
    public void setListViewItemPosi(int listViewItemPosi) {
        mListViewItemPosi = listViewItemPosi;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        int alpha = isEnabled() ? 255 : 110;
        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(left, top, right, bottom);
        mPaint.setColor(mToggleOn ? ON_COLOR : OFF_BORDER_COLOR);
        mPaint.setAlpha(alpha);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float border = Math.max(1f, height / 15f);
        if (!mToggleOn) {
            mRect.set(left + border, top + border, right - border, bottom - border);
            mPaint.setColor(OFF_COLOR);
            mPaint.setAlpha(alpha);
            canvas.drawRoundRect(mRect, radius - border, radius - border, mPaint);
        }
        float spotRadius = radius - border;
        float spotX = mToggleOn ? right - radius : left + radius;
        mPaint.setColor(mToggleOn ? SPOT_COLOR : OFF_BORDER_COLOR);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(spotX, top + radius, spotRadius, mPaint);
        if (!mToggleOn) {
            mPaint.setColor(SPOT_COLOR);
            mPaint.setAlpha(alpha);
            canvas.drawCircle(spotX, top + radius, spotRadius - border, mPaint);
        }
    }

    /** Hears a tap that flipped the switch. */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    /** Hears a tap that flipped a switch sitting in a list row. */
    public interface OnToggleChangedInListView {
        void onToggleInListView(boolean isOn, int listViewItemPosi);
    }
}
