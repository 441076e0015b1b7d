/*
 * Color picker that draws a palette bitmap stretched over the view and a picker icon at the
 * current point. Touches clamp the point into the view, and the palette pixel under it is reported
 * along with the position as fractions of the size. Programmatic moves and background swaps are
 * posted to the view's queue so they run after layout has set the size fields. pickerPoint is the
 * single state shared by drawing, touch, setters and getCurColor.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ex.ltech.led.R;

/**
 * 取色器
 */
public class ColorPickerView extends View {

    /**
     * Replaced by a copy scaled to the view size, so view coordinates index its pixels directly.
     */
    private Bitmap mBitmapBack; // picker pan


    private Bitmap mBitmapPicker;

    /**
     * In view pixels; it starts at (100, 100) before any touch or setter.
     */
    private Point pickerPoint; // location

    private int pickerWidth;// picker width

    private Paint mBgPaint;

    private OnColorChangedListener mColorChangedListener;

    /**
     * Zero until the first onSizeChanged.
     */
    private int bgHeight;

    private int bgWidth;


    // margin px
    private int marginWidth = 1;


    /**
     * color changelistener
     */
    public interface OnColorChangedListener {


        /**
         * Called on down and move, with each fraction equal to the coordinate divided by (size −
         * 1), so both edges give 0 and 1.
         */
        void onColorChanged(int color, float xPercent, float yPercent);

        /**
         * Called once on finger up or cancel with the final color.
         */
        void onColorChangedFinish(int color, float xPercent, float yPercent);

    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
        // index 0: background drawable, index 1: picker drawable
        if (typedArray.hasValue(0)) {
            // The drawable for either attribute is cast to BitmapDrawable.
            mBitmapBack = ((BitmapDrawable) typedArray.getDrawable(0)).getBitmap();
        }
        // Without the attribute the built-in palette and straw icon are used.
        if (mBitmapBack == null) {
            mBitmapBack = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_color);
        }
        if (typedArray.hasValue(1)) {
            mBitmapPicker = ((BitmapDrawable) typedArray.getDrawable(1)).getBitmap();
        }
        if (mBitmapPicker == null) {
            mBitmapPicker = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_straw);
        }

        typedArray.recycle();

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        pickerPoint = new Point(100, 100);
    }


    // offset of the picker bitmap from the picked point
    private int minX;
    private int minY;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bgHeight = getMeasuredHeight();
        bgWidth = getMeasuredWidth();
        // The icon is a square one twelfth of the view width, e.g. width 600 gives 50 px, minX 25
        // and minY 35.
        pickerWidth = bgWidth / 12;
        // The horizontal offset centers the icon on the point, and the vertical offset lifts it so
        // the point lies 15 px above the icon's bottom edge.
        minX = (int) (pickerWidth / 2f);
        minY = pickerWidth - 15;
        // Each resize rescales the current bitmaps, so earlier scaled copies are the source.
        mBitmapBack = Bitmap.createScaledBitmap(mBitmapBack, bgWidth, bgHeight, false);
        mBitmapPicker = Bitmap.createScaledBitmap(mBitmapPicker, pickerWidth, pickerWidth, false);
    }

    /**
     * @param xPercent 百分比
     * @param yPercent 百分比
     */
    public void setPickerPoint(final float xPercent, final float yPercent) {
        // Posting delays the update until after layout so bgWidth and bgHeight are set; the
        // percentages are of the view size minus marginWidth, as reported in onTouchEvent, e.g.
        // 0.5 on 601 px gives x 300.
        post(new Runnable() {
            @Override
            public void run() {
                pickerPoint.set((int) (xPercent * (bgWidth - marginWidth)), (int) (yPercent * (bgHeight - marginWidth)));
                postInvalidate();
            }
        });

    }

    /**
     * @param xPercent x轴的百分比
     */
    public void changeXPercent(final float xPercent) {
        post(new Runnable() {
            @Override
            public void run() {
                // Moves only x and keeps y; this fraction scales the full bgWidth rather than
                // bgWidth − 1.
                pickerPoint.set((int) (xPercent * bgWidth), pickerPoint.y);
                postInvalidate();
            }
        });
    }

    public void clearPoint() {
        post(new Runnable() {
            @Override
            public void run() {
                // Places the icon off the canvas so it is not visible.
                pickerPoint.set(-100, -100);
                postInvalidate();
            }
        });

    }

    public void changeBg(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                // A null bitmap is ignored; otherwise it is stretched to the current view size.
                if (bitmap != null) {
                    mBitmapBack = bitmap;
                    mBitmapBack = Bitmap.createScaledBitmap(mBitmapBack, bgWidth, bgHeight, false);
                    postInvalidate();
                }
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.drawBitmap(mBitmapBack, 0, 0, mBgPaint);
        // Drawn after the palette so the icon sits on top, offset by minX and minY.
        canvas.drawBitmap(mBitmapPicker, pickerPoint.x - minX, pickerPoint.y - minY, mBgPaint);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // The raw action is switched on, so other actions skip all callbacks but still cause a
        // redraw.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Clamping comes before getPixel so the read stays inside the bitmap.
                checkPickPoint((int) event.getX(), (int) (event.getY()));
                if (mColorChangedListener != null) {
                    mColorChangedListener.onColorChanged(mBitmapBack.getPixel(pickerPoint.x, pickerPoint.y),
                            pickerPoint.x * 1f / (bgWidth - marginWidth), pickerPoint.y * 1f / (bgHeight - marginWidth));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkPickPoint((int) event.getX(), (int) (event.getY()));
                if (mColorChangedListener != null) {
                    mColorChangedListener.onColorChanged(mBitmapBack.getPixel(pickerPoint.x, pickerPoint.y),
                            pickerPoint.x * 1f / (bgWidth - marginWidth), pickerPoint.y * 1f / (bgHeight - marginWidth));
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is treated as a release, so a cancelled drag still ends with a finish
                // callback.
                checkPickPoint((int) event.getX(), (int) (event.getY()));
                if (mColorChangedListener != null) {
                    mColorChangedListener.onColorChangedFinish(mBitmapBack.getPixel(pickerPoint.x, pickerPoint.y),
                            pickerPoint.x * 1f / (bgWidth - marginWidth), pickerPoint.y * 1f / (bgHeight - marginWidth));
                }
                break;

        }

        postInvalidate();

        // Returning true claims the gesture so later move and up events keep arriving.
        return true;
    }


    /**
     * Reads the palette pixel at the current point without touching the listener.
     */
    public int getCurColor() {

        return mBitmapBack.getPixel(pickerPoint.x, pickerPoint.y);
    }

    /**
     * check x,y location on the pan
     */
    private void checkPickPoint(int x, int y) {

        // E.g. with width 600, x −5 becomes 0, x 650 becomes 599, and x 599 is kept.
        if (x <= 0) {
            x = 0;
        } else if (x >= bgWidth) {
            x = bgWidth - marginWidth;
        }

        if (y <= 0) {
            y = 0;
        } else if (y >= bgHeight) {
            y = bgHeight - marginWidth;
        }

        pickerPoint.set(x, y);
    }


    /**
     * One listener at a time; setting another replaces it.
     */
    public void setOnColorChangedListener(OnColorChangedListener colorChangedListener) {
        this.mColorChangedListener = colorChangedListener;
    }


}
