/*
 * Keeps one SeekBarState whose value is clamped to 0..100. Every change, by setValue or by touch,
 * goes through setValueInternal, which rebuilds the indicator text, redraws and notifies the
 * listener. onDraw maps the value linearly onto a line inset by the thumb radius at each end, and
 * onTouchEvent maps an x position back the same way, so the thumb follows the finger.
 */
package com.ex.ltech.led.my_view.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A one-thumb seek bar over 0..100 with the value written above the thumb. The text is the value
 * formatted with {@link #setIndicatorTextDecimalFormat} (a DecimalFormat pattern) and then put into
 * {@link #setIndicatorTextStringFormat} (a String.format pattern with one %s), e.g. "0" and
 * "%s%%" show "50%". The part left of the thumb takes the progress colour.
 */
public class RangeSeekBar extends View {

    private static final float MIN = 0;
    private static final float MAX = 100;

    /**
     * Its indicatorText is refreshed only by updateIndicator, so any change to the value or to
     * either format must call it.
     */
    private final SeekBarState mState = new SeekBarState();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgressColor = 0xFF4CD964;
    private DecimalFormat mDecimalFormat = new DecimalFormat("0");
    private String mStringFormat = "%s";
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStrokeWidth(3 * density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.DKGRAY);
        // The thumb paint uses a shadow layer, which hardware drawing does not render on shapes in
        // older Android versions, so the view draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updateIndicator();
    }

    /** Sets the thumb (clamped to 0..100); the listener hears it as not from the user. */
    public void setValue(float value) {
        setValueInternal(value, false);
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        // A pattern DecimalFormat rejects throws here and leaves the old format in place.
        mDecimalFormat = new DecimalFormat(pattern);
        updateIndicator();
        invalidate();
    }

    public void setIndicatorTextStringFormat(String format) {
        // A conversion that cannot take a String, such as %d, throws at once in updateIndicator.
        mStringFormat = format;
        updateIndicator();
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    /** The thumbs' states; this bar has one. */
    public SeekBarState[] getRangeSeekBarState() {
        // A new one-element array on each call, but its element is the live state, so writes to it
        // change the bar's value without a redraw or an indicator update.
        return new SeekBarState[]{mState};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private void setValueInternal(float value, boolean fromUser) {
        // 130 becomes 100 and -5 becomes 0; rightValue is always MAX.
        mState.value = Math.max(MIN, Math.min(MAX, value));
        updateIndicator();
        invalidate();
        if (mListener != null) {
            // The listener hears every call, even when the clamped value has not changed.
            mListener.onRangeChanged(this, mState.value, MAX, fromUser);
        }
    }

    private void updateIndicator() {
        // A value of 37.6 with pattern "0.0" and format "%s%%" gives "37.6%".
        mState.indicatorText = String.format(mStringFormat, mDecimalFormat.format(mState.value));
    }

    private float thumbRadius() {
        // 10dp. It is also the inset at both ends of the line, so the thumb stays whole at 0 and
        // at 100.
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 200dp by 48dp; resolveSize keeps an exact spec and caps the request at an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = lineLeft();
        float right = lineRight();
        // The thumb paint's stroke width is never set, so it stays 0 and adds nothing here.
        float lineY = getHeight() - getPaddingBottom() - thumbRadius() - mThumbPaint.getStrokeWidth();
        // A line from 30 to 330 with value 25 puts the thumb at 30 + 300*0.25 = 105.
        float thumbX = left + (right - left) * (mState.value - MIN) / (MAX - MIN);
        mLinePaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, lineY, right, lineY, mLinePaint);
        mLinePaint.setColor(mProgressColor);
        canvas.drawLine(left, lineY, thumbX, lineY, mLinePaint);
        // A disabled bar dims the thumb to about 63% opacity and ignores touches.
        mThumbPaint.setAlpha(isEnabled() ? 255 : 160);
        canvas.drawCircle(thumbX, lineY, thumbRadius(), mThumbPaint);
        canvas.drawText(mState.indicatorText, thumbX, lineY - thumbRadius() * 1.6f, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = lineLeft();
        float right = lineRight();
        // The inverse of the thumb mapping: x=105 on that 30..330 line gives 25. An x past either
        // end is clamped later, and a line of zero or negative length, as before layout, gives 0.
        float value = right > left ? MIN + (event.getX() - left) / (right - left) * (MAX - MIN) : MIN;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, true);
                }
                setValueInternal(value, true);
                break;
            case MotionEvent.ACTION_MOVE:
                setValueInternal(value, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift point is applied before the stop callback, so the listener's last value
                // matches where the finger left.
                setValueInternal(value, true);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, true);
                }
                break;
        }
        return true;
    }

    /** A thumb's value and the text shown above it. */
    public static class SeekBarState {
        public float value;
        public String indicatorText = "";
    }
}
