package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it and reports the
 * new state to the {@link OnClickCallback}; {@link #setOnOffState(boolean)} only shows a state
 * and reports nothing.
 */
public class SwitchButton extends View {

    private static final int ON_COLOR = 0xFF4CD964;
    private static final int OFF_COLOR = 0xFFCCCCCC;

    private boolean mIsOn;
    private OnClickCallback mOnClickCallback;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** A tap flips the state, then reports it; a disabled switch gets no taps from View. */
    @Override
    public boolean performClick() {
        mIsOn = !mIsOn;
        invalidate();
        if (mOnClickCallback != null) {
            if (mIsOn) {
                mOnClickCallback.on();
            } else {
                mOnClickCallback.off();
            }
        }
        return super.performClick();
    }

    /** Shows {@code isOn} without calling the callback. */
    public void setOnOffState(boolean isOn) {
        mIsOn = isOn;
        invalidate();
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mIsOn ? ON_COLOR : OFF_COLOR);
        if (!isEnabled()) {
            mPaint.setAlpha(128);
        }
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float inset = h / 15f;
        float cx = mIsOn ? left + w - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    /** Told the state a tap switched to. */
    public interface OnClickCallback {
        void on();

        void off();
    }
}
