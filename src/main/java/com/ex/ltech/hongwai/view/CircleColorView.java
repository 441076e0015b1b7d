/*
 * Draws one circle with an anti-aliased fill paint. changeColor swaps the paint colour and
 * invalidates, so the next onDraw shows the new colour.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle showing one colour, centred in the view and as large as its smaller side
 * allows; the colour swatches of the mode editor use it.
 */
public class CircleColorView extends View {

    /**
     * Shared between changeColor and onDraw. Only its colour changes after construction.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        // The circle is white until changeColor is first called.
        mPaint.setColor(Color.WHITE);
    }

    /** Fills the circle with {@code color} and redraws it. */
    public void changeColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 100 by 60 content area gives a radius of 30, centred at 50 and 30 past the
        // padding.
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, radius, mPaint);
    }
}
