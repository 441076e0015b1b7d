/*
 * Draws a ring that fills clockwise from twelve o'clock. The track and the arc share one square
 * oval, centred in the view and inset by half the stroke, and setProgressSweep clamps the sweep
 * and redraws.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown ring: a faint full circle with an arc over it from the top, clockwise, as many
 * degrees as {@link #setProgressSweep(int)} says (0..360).
 */
public class SecondArc extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mSweep;

    public SecondArc(Context context) {
        this(context, null);
    }

    public SecondArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp; at density 3, for example, it is 12 px wide.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0x33FFFFFF);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
    }

    public void setProgressSweep(int degrees) {
        // Clamped, so a sweep of 400 draws as 360 and a sweep of -10 draws nothing.
        mSweep = Math.max(0, Math.min(360, degrees));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side so the stroke is not clipped at the view's edge.
        float half = mArcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Canvas angles grow clockwise, so -90 is the top of the oval.
        canvas.drawArc(mOval, -90, mSweep, false, mArcPaint);
    }
}
