/*
 * A RelativeLayout whose height follows its width, so it comes out square.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形RelativeLayout
 */

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed in place of the height spec, so the height is measured under
        // the same limit as the width; an exact 300px width gives a 300 by 300 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
