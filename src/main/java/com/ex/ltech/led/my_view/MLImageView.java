/*
 * Draws a mask over the whole view, on top of the image, whenever the view is pressed.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that darkens while it is pressed, so a tap on a scene or mode icon shows.
 */
public class MLImageView extends ImageView {

    private static final int PRESSED_MASK = 0x40000000;

    public MLImageView(Context context) {
        super(context);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A change in pressed state may not redraw an ImageView on its own. Invalidating forces
        // onDraw, so the mask appears and clears with the touch.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(PRESSED_MASK);
        }
    }
}
