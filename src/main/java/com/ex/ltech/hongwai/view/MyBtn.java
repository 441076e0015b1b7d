/*
 * A button that draws an optional bitmap centered on its top edge and shifts its text down below
 * it. The bitmap comes from the first styleable attribute at inflation or from setIcon at runtime.
 * onDraw paints the bitmap first, then translates the canvas before the button draws its own text.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.ex.ltech.led.R;

/**
 * MyBtn description
 * 显示文字，顶部显示图片
 */

public class MyBtn extends Button {
    private int resourceId = 0;



    private Bitmap bitmap;

    public MyBtn(Context context) {
        super(context, null);
    }

    public MyBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    /**
     * defStyle only reaches obtainStyledAttributes; the superclass gets just context and attrs.
     */
    public MyBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        this.setClickable(true);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyBtn, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // first styleable attribute holds the icon resource
                case 0:
                    bitmap =BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
                    break;
            }
        }
        a.recycle();
    }

    public void setIcon(int resourceId){
        bitmap = BitmapFactory.decodeResource(getResources(),resourceId);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (bitmap != null) {
            // Centers the bitmap horizontally: a width of 200 and a bitmap of 48 give a left of
            // 76.
            int left = (getMeasuredWidth() - bitmap.getWidth()) / 2;
            canvas.drawBitmap(bitmap,left,0,null);
        }
        // Runs after the bitmap is drawn, so only the text moves; a height of 100 and a text size
        // of 20 move it down 30 pixels.
        canvas.translate(0,getMeasuredHeight()/2-(int)getTextSize());
        super.onDraw(canvas);
    }
}
