/*
 * Replacement for com.indris.material.RippleView, a button with a touch ripple. The library is
 * not served here in the form the code uses, so this class is written from the app's callers,
 * which use it as a clickable button with a background resource.
 */
package com.indris.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A Button that, when touched, draws a translucent circle growing from the touch point until it
 * covers the button, then fading out.
 */
public class RippleView extends Button {

    private static final int RIPPLE_DURATION = 300;
    private static final int RIPPLE_COLOR = 0x33000000;
    private static final int RIPPLE_ALPHA = RIPPLE_COLOR >>> 24;

    private final Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRippleX;
    private float mRippleY;
    private float mRippleRadius;
    private ValueAnimator mAnimator;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRipplePaint.setColor(RIPPLE_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        mRippleX = x;
        mRippleY = y;
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(RIPPLE_DURATION);
        final float radius = maxRadius;
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                mRippleRadius = radius * fraction;
                // Fades out over the last third of the ripple.
                float alpha = fraction < 2f / 3f ? 1f : (1f - fraction) * 3f;
                mRipplePaint.setAlpha((int) (RIPPLE_ALPHA * alpha));
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator != null && mAnimator.isRunning()) {
            canvas.drawCircle(mRippleX, mRippleY, mRippleRadius, mRipplePaint);
        }
    }
}
