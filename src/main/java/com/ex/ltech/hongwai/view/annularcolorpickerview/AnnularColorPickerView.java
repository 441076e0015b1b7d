/*
 * Draws a ring-shaped colour picker: a square image cut to a ring, with a hollow centre, border
 * circles and a small round marker, and turns touches on the ring into a sampled pixel colour and
 * a 0–100 progress value. init reads sizes and the image from XML attributes and fixes the centre,
 * the ring radii and the marker's start position. onTouchEvent moves the marker using ViewUtils,
 * samples the scaled bitmap at the marker and notifies the two optional listeners. getCurProgress
 * and setProgress convert between the marker position and progress through the angle around the
 * centre. Every method shares mPickPoint, which each touch replaces and setPickPoint changes in
 * place.
 */
package com.ex.ltech.hongwai.view.annularcolorpickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ex.ltech.led.R;

/**
 * The view is always sized to the outer diameter, and the centre sits at (outer radius, outer
 * radius), so view coordinates and bitmap pixel coordinates are the same.
 */
public class AnnularColorPickerView extends View {

    private Context mContext;

     private Bitmap mBitmapBack;
     private Point mCenterPoint;
     private Point mPickPoint;
     private int mOuterCircleRadius;
     private int mInnerCircleRadius;
     private int mPickerRadius;
     /**
      * Full turn in radians (2π), used as the span that maps to progress 100.
      */
     private double mRange;
     private Paint mBgPaint;
     private Paint mPickerPaint;
     private Paint mStrokePaint;
     private PorterDuffXfermode mPorterDuffXfermode;
    private static final float STROKE_WIDTH = 1f;


    private OnPickColorChangedListener mOnPickColorChangedListener;
    private onProgressChangedListener mOnProgressChangedListener;

    public AnnularColorPickerView(Context context) {
        this(context, null);
    }

    public AnnularColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnularColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Attributes are read by index: 0 is the image, 1 the inner radius (default 80dp) and 2 the
     * outer radius (default 150dp).
     */
    private void init(AttributeSet attrs) {

        TypedArray array = mContext.obtainStyledAttributes(attrs, com.ex.ltech.led.R.styleable.annular_color_picker);
        // 默认圈的宽度
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150, mContext.getResources().getDisplayMetrics());

        mOuterCircleRadius = (int) array.getDimension(2, width);

        // 默认内部空心的圆的半径
        int r = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, mContext.getResources().getDisplayMetrics());


        mInnerCircleRadius =(int) array.getDimension(1, r);
        if (array.getDrawable(0) != null) {
            // 获得DRawable对象
            BitmapDrawable mDrawable = (BitmapDrawable) array.getDrawable(0);
            mBitmapBack = mDrawable.getBitmap();
        }

        if (mBitmapBack == null) {
            //让我们自定义的取色器具有默认的效果
            mBitmapBack = BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic_m1);

        }
        array.recycle();
        // Scaling to the outer diameter lets touch coordinates be used directly as getPixel
        // coordinates.
        mBitmapBack = Bitmap.createScaledBitmap(mBitmapBack,
                mOuterCircleRadius * 2, mOuterCircleRadius * 2, false);
        // With outer 300px and inner 160px, the marker radius is 23 and the start point is (70,
        // 300), the middle of the ring on its left side.
        mPickerRadius = (mOuterCircleRadius - mInnerCircleRadius) / 6;
        mCenterPoint = new Point(mOuterCircleRadius, mOuterCircleRadius);
        mPickPoint = new Point((mOuterCircleRadius - mInnerCircleRadius) / 2, mOuterCircleRadius);
        mRange = Math.PI * 2;
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.WHITE);

        mPickerPaint = new Paint();
        mPickerPaint.setAntiAlias(true);
        mPickerPaint.setStyle(Paint.Style.STROKE);
        mPickerPaint.setStrokeWidth(3f);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.parseColor("#EDEDED"));
        mStrokePaint.setStrokeWidth(STROKE_WIDTH);

    }

    /**
     * The new image is scaled to the current outer diameter and appears on the next draw.
     */
    public void setBitmapBack(Bitmap bitmap) {
        mBitmapBack = Bitmap.createScaledBitmap(bitmap, mOuterCircleRadius
                * 2, mOuterCircleRadius * 2, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so layout parameters cannot resize the picker.
        setMeasuredDimension(mOuterCircleRadius * 2, mOuterCircleRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBitmapBack, 0, 0, mBgPaint);
        // The new layer starts transparent, so the white disc drawn into it with XOR comes out
        // white and covers the image's centre when the layer is restored.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(),canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        mBgPaint.setXfermode(mPorterDuffXfermode);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mInnerCircleRadius,mBgPaint);
        // mBgPaint also draws the bitmap on the next frame, so its xfermode is cleared again here.
        mBgPaint.setXfermode(null);
        canvas.restoreToCount(layerId);
        // mPickerPaint sets no colour, so the marker uses Paint's default colour.
        canvas.drawCircle(mPickPoint.x, mPickPoint.y, mPickerRadius, mPickerPaint);

        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mInnerCircleRadius,mStrokePaint);

canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mOuterCircleRadius, mStrokePaint);
    }

    private int length;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // A press is accepted only when the marker would fit inside the band. For outer
                // 300, inner 160 and marker 23, that is a distance from 183 to 277.
                int len = ViewUtils.getLength(event.getX(), event.getY(),
                        mCenterPoint.x, mCenterPoint.y);
                length = len;
                if (len > mOuterCircleRadius - mPickerRadius|| len < mInnerCircleRadius + mPickerRadius) {

                    // Returning true still consumes the press, so MOVE and UP events keep coming
                    // and will move the marker even though this press did not.
                    return true;

                }
                // getBorderPoint receives the centre, the touch point and the ring's mid radius.
                // Its result becomes the marker and the bitmap sample point, so it must lie inside
                // the bitmap for getPixel.
                mPickPoint = ViewUtils.getBorderPoint(mCenterPoint,
                        new Point((int) event.getX(), (int) event.getY()),
                        (mOuterCircleRadius + mInnerCircleRadius) / 2);

                if (mOnPickColorChangedListener != null) {
                    mOnPickColorChangedListener.onColorChange(mBitmapBack
                            .getPixel(mPickPoint.x, mPickPoint.y));
                }
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgress((int) getCurProgress());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mPickPoint = ViewUtils.getBorderPoint(mCenterPoint,
                        new Point((int) event.getX(), (int) event.getY()),
                        (mOuterCircleRadius + mInnerCircleRadius) / 2);

                if (mOnPickColorChangedListener != null) {
                    mOnPickColorChangedListener.onColorChange(mBitmapBack
                            .getPixel(mPickPoint.x, mPickPoint.y));
                }
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgress((int) getCurProgress());
                }
                break;
            // Lifting or cancelling reports onColorFinish instead of onColorChange. Progress is
            // reported in all three cases.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPickPoint = ViewUtils.getBorderPoint(mCenterPoint,
                        new Point((int) event.getX(), (int) event.getY()),
                        (mOuterCircleRadius + mInnerCircleRadius) / 2);
                if (mOnPickColorChangedListener != null) {
                    mOnPickColorChangedListener.onColorFinish(mBitmapBack
                            .getPixel(mPickPoint.x, mPickPoint.y));
                }
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgress((int) getCurProgress());
                }
                break;
        }
        // Every event redraws, including presses that were rejected.
        postInvalidate();
        return true;
    }

    /**
     * 计算当前的进度值
     */
    public float getCurProgress() {
        float curProgress;
        // The result maps angle onto 0–100. Angle −π/2 gives π, which is 50. Angle 0 with the
        // marker right of centre gives 1.5π, which is 75. Angle π with the marker left of centre
        // gives π/2, which is 25. Callers cast to int, which drops the fraction.
        float angle = ViewUtils.getRadian(mCenterPoint, mPickPoint);

        if (angle < 0) {
            curProgress = (float) (angle + 1.5 * Math.PI);
        } else {
            if (mCenterPoint.x < mPickPoint.x) {
                curProgress = (float) (angle + 1.5 * Math.PI);
            } else {
                curProgress = (float) (angle - 0.5 * Math.PI);
            }
        }
        return (float) (100 * curProgress / mRange);
    }

    /**
     * 设置当前选取点
     */
    public void setPickPoint(int x, int y) {
        // This changes the shared Point in place, so a Point returned earlier by getPickPoint sees
        // the change.
        mPickPoint.set(x, y);
        postInvalidate();
    }

    /**
     * 获得当前选取点
     */
    public Point getPickPoint() {
        // This returns the live Point rather than a copy, so changing it moves the marker.
        return mPickPoint;
    }

    /**
     * 设置当前的选中的进度值
     */
    public void setProgress(float progress){
        // Progress maps to an angle starting at π/2. In screen coordinates with y pointing down, 0
        // puts the marker below the centre on the mid radius, and 25 puts it at the left. With
        // outer 300 and inner 160, that is (70, 300).
        double color = (float) ((progress * mRange / 100) + (0.5 * Math.PI));
        setPickPoint((int)(mCenterPoint.x + Math.cos(color) * (mOuterCircleRadius + mInnerCircleRadius) / 2),
                (int)(mCenterPoint.y + Math.sin(color) * (mOuterCircleRadius + mInnerCircleRadius) / 2));
    }

    /**
     * Only one listener of each kind is kept, so setting a new one replaces the old one, and null
     * stops the callbacks.
     */
    public void setOnPickColorChangedListener(OnPickColorChangedListener onColorChangedListener) {
        this.mOnPickColorChangedListener = onColorChangedListener;
    }

    public void setOnProgressChangedListener(onProgressChangedListener onProgressChangedListener){
        this.mOnProgressChangedListener = onProgressChangedListener;
    }
}
