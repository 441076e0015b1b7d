/*
 * A horizontal color picker that draws a gradient bitmap as a thin strip with a square thumb over
 * it, and reports the color sampled from the strip under the thumb. Touches go from onTouchEvent
 * through onStartTrackingTouch, trackTouchEvent and onStopTrackingTouch. Each clamps the thumb
 * offset xWidth with checkPoint and passes the listener a ratio plus the pixel at that offset in
 * mSeekBarBg. Sampling relies on onSizeChanged having scaled the strip to barWidth - thumbWidth
 * pixels, so that each thumb offset matches one pixel column. setProgress and setSeekBarBg defer
 * their work by posting to the view's message queue.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;

import com.ex.ltech.led.R;

import org.adw.library.widgets.discreteseekbar.internal.compat.SeekBarCompat;

public class ColorSeekBar extends View {

    /**
     * bar的画笔
     */
    private Paint barPaint,barBgPaint;
    /**
     * 拖动条使能
     */
    private boolean enable = true;
    /**
     * 自定义背景图
     */
    private Bitmap mSeekBarBg;
    /**
     * 自定义滑动条
     */
    private Bitmap mSeekBarThumb;
    /**
     * Scaled system touch slop; inside a scrolling container, horizontal movement must exceed it
     * before a drag starts.
     */
    private float mTouchSlop;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; lets MOVE events track without
     * checking the slop again.
     */
    private boolean mIsDragging;
    /**
     * Down position, recorded only when the view sits in a scrolling container.
     */
    private float mTouchDownX;

    /**
     * 进度条滑动位置
     */
    private int xWidth;


    /**
     * bar的长度
     */
    private int barWidth;
    /**
     * Full measured height; the strip and the thumb are both centered vertically within it.
     */
    private int barHeight;
    /**
     * Side length of the square thumb in pixels; the strip is inset by half of it at each end.
     */
    private int thumbWidth;
    /**
     * 触摸模式
     */
    private boolean isFromUser;

    /**
     * 取色
     */
    private onColorChangedListener mOnColorChangedListener;
    /**
     * Taken off the top offset so the largest xWidth is the last pixel column of the strip,
     * because getPixel needs x below the width. Example: barWidth 300 and thumbWidth 20 give a
     * strip 280 wide, a top offset of 279 and a ratio of 279/279 = 1.
     */
    private int marginWidth = 1;

    /**
     * 颜色变化监听者，实时监听选择的颜色
     */
    public interface onColorChangedListener {
        /**
         * 当手指刚触摸的时候的颜色
         */
        void onColorChangedStart();

        /**
         * 当正在手指移动的时候被选中的颜色
         *
         * @param k1         seekbar的滑动系数
         * @param color      颜色 值
         * @param isFromUser 是否为自己用手滑动产生的  true-用户  false-跟随用户动作
         */
        void onColorChanged(float k1, int color, boolean isFromUser);

        /**
         * 当手指抬起后被选中的颜色
         *
         * @param k1         seekbar的滑动系数
         * @param color      颜色 值
         * @param isFromUser 是否为自己用手滑动产生的  true-用户  false-跟随用户动作
         */
        void onColorChangedFinish(float k1, int color, boolean isFromUser);
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int seekbarHeight;

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar);
        // Attribute index 0 supplies the strip bitmap and index 3 the thumb; each falls back to a
        // bundled mipmap. Index 2 sets the strip height (default 3dp) and index 4 the thumb size
        // (default 20dp).
        if (typedArray.hasValue(0)) {
            BitmapDrawable bd = (BitmapDrawable) typedArray.getDrawable(0);
            mSeekBarBg = bd.getBitmap();
        }
        if (mSeekBarBg == null) {
            mSeekBarBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_colorbar);
        }
        if (typedArray.hasValue(3)) {
            BitmapDrawable bd = (BitmapDrawable) typedArray.getDrawable(3);
            mSeekBarThumb = bd.getBitmap();
        }
        if (mSeekBarThumb == null) {
            mSeekBarThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.thumb_2);
        }
        //滑动条高度
        seekbarHeight = (int) typedArray.getDimension(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        //滑块大小
        thumbWidth=(int) typedArray.getDimension(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()));
        typedArray.recycle();

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barBgPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        // Grey paint, used only to draw the strip while the bar is disabled.
        barBgPaint.setColor(Color.parseColor("#888888"));
    }

    /**
     * 设置背景图片
     *
     * @param bitmap
     */
    public void setSeekBarBg(final Bitmap bitmap) {
        // The listener is not notified here, so the last reported color can differ from the new
        // strip until the next touch or setProgress.
        post(new Runnable() {
            @Override
            public void run() {
                // Waits for the queue so that barWidth is known, then scales the bitmap only if
                // its size differs from the drawn bar size, keeping getPixel sampling consistent
                // with what is shown.
                // A bar not laid out yet (e.g. in a collapsed row) keeps the bitmap; onSizeChanged
                // scales it once the bar has a size.
                if (barWidth - thumbWidth > 0 && (bitmap.getWidth() != (barWidth - thumbWidth) || bitmap.getHeight() != seekbarHeight)) {
                    mSeekBarBg = Bitmap.createScaledBitmap(bitmap, barWidth-thumbWidth,seekbarHeight, true);
                } else {
                    mSeekBarBg = bitmap;
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width defaults to 100 px and height to the thumb size unless the parent gives an exact
        // size.
        setMeasuredDimension(
                getDefaultSize(100, widthMeasureSpec),
                getDefaultSize(thumbWidth, heightMeasureSpec));
    }

    /**
     * Unlike View's own version, AT_MOST (wrap_content) returns the default rather than the
     * parent's limit. For example, wrap_content height with a 60 px thumb measures 60 px tall.
     */
    public static int getDefaultSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height uses the full measured height, while the width has the horizontal padding
        // removed.
        barHeight = getMeasuredHeight();
        barWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        //初次设置为SeekBar的宽度
        mSeekBarBg = Bitmap.createScaledBitmap(mSeekBarBg, barWidth-thumbWidth, seekbarHeight, true);
        //初次设置滑块尺寸
        mSeekBarThumb=Bitmap.createScaledBitmap(mSeekBarThumb, thumbWidth, thumbWidth, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both branches cover the same rectangle, from half a thumb past the left padding across
        // barWidth - thumbWidth pixels.
        if(isEnabled()){
            /**
             * int left 是左边到当前View左边的距离. 求出bitmap的左边的确切位置。
             * int top 就是上边到当前View上边的距离.
             */
            canvas.drawBitmap(mSeekBarBg, getPaddingLeft()+thumbWidth/2, (barHeight - seekbarHeight) / 2, barPaint);

        }else{
            canvas.drawRect(getPaddingLeft()+thumbWidth/2, (barHeight - seekbarHeight) / 2,
                 getPaddingLeft()-thumbWidth/2+barWidth,(barHeight + seekbarHeight) / 2,barBgPaint);

        }

        // The thumb's left edge sits at paddingLeft + xWidth, so its center lies over strip column
        // xWidth, the column that getPixel samples.
        canvas.drawBitmap(mSeekBarThumb, getPaddingLeft()+xWidth, (barHeight - thumbWidth) / 2, barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the events unconsumed while disabled.
        if(!isEnabled()){
            return false;
        }
        final int action = MotionEventCompat.getActionMasked(event);
        // Stays true for the whole gesture and is reset only on UP or CANCEL; setProgress reports
        // whatever value it holds then.
        isFromUser = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // In a scrolling container the drag waits for horizontal movement past the slop,
                // so the parent can still scroll; otherwise tracking starts at once.
                if (isInScrollingContainer_2()) {
                    mTouchDownX = (int) event.getX();
                } else {
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    // Stops ancestors from intercepting the rest of the gesture once the drag has
                    // started.
                    attemptClaimDrag();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    trackTouchEvent(event);
                    postInvalidate();
                } else {
                    final float x = event.getX();
                    // Only horizontal distance from the down point is compared against the slop.
                    if (Math.abs(x - mTouchDownX) > mTouchSlop) {
                        onStartTrackingTouch();
                        trackTouchEvent(event);
                        attemptClaimDrag();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    onStopTrackingTouch(event);
                    postInvalidate();
                } else {
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    onStopTrackingTouch(event);
                    postInvalidate();
                }
                isFromUser = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                // On cancel, the drag finishes at the cancel event's x, and the listener gets the
                // finish callback.
                if (mIsDragging) {
                    onStopTrackingTouch(event);
                }
                isFromUser = false;
                break;
        }
        return true;

    }

    /**
     * After a 1000 ms delay, scales the ratio over the usable range. Example: ratio 0.5, barWidth
     * 300 and thumbWidth 20 give (int)(0.5 * 279) = 139. With a listener set, the offset is
     * clamped and start, changed and finish are sent in one run.
     */
    public void setProgress(final float ratio) {
        postDelayed(new Runnable() {
            public void run() {
                if (mOnColorChangedListener != null) {
                    xWidth = (int) (ratio*(barWidth-thumbWidth-marginWidth));
                    checkPoint(xWidth);
                    mOnColorChangedListener.onColorChangedStart();
                    mOnColorChangedListener.onColorChanged(xWidth * 1.0f / (barWidth - thumbWidth -marginWidth), mSeekBarBg.getPixel(
                            xWidth, seekbarHeight / 2), isFromUser);
                    mOnColorChangedListener.onColorChangedFinish(xWidth * 1.0f / (barWidth - thumbWidth -marginWidth), mSeekBarBg.getPixel
                            (xWidth, seekbarHeight / 2), isFromUser);
                }else {
                    xWidth = (int) (ratio*(barWidth-thumbWidth-marginWidth));
                }
                postInvalidate();
            }
        }, 1000);
    }

    /**
     * Inverse of setProgress over the same range; integer truncation can shift it slightly, as in
     * 139/279 ≈ 0.498 for an input of 0.5.
     */
    public float getProgress() {
        return  xWidth * 1.0f / (barWidth - thumbWidth -marginWidth);
    }

    /**
     * 触摸开始的监听函数.
     */
    private void onStartTrackingTouch() {
        // Setting mIsDragging here makes later MOVE events track directly.
        mIsDragging = true;
        if (mOnColorChangedListener != null) {
            mOnColorChangedListener.onColorChangedStart();
        }
        setPressed(true);
    }

    /**
     * 触摸拖动的监听函数.
     *
     * @param event
     */
    private void trackTouchEvent(MotionEvent event) {
        // The touch x is taken as the thumb offset itself, clamped by checkPoint before sampling.
        checkPoint((int) event.getX());
        if (mOnColorChangedListener != null) {
            mOnColorChangedListener.onColorChanged(xWidth * 1.0f / (barWidth - thumbWidth-marginWidth), mSeekBarBg.getPixel(
                            xWidth, seekbarHeight / 2), isFromUser);
        }
    }

    /**
     * 触摸停止的监听函数.
     *
     * @param event
     */
    private void onStopTrackingTouch(MotionEvent event) {
        // Clears the drag flag first, then clamps to the release x and reports the final color.
        mIsDragging = false;
        checkPoint((int) event.getX());
        if (mOnColorChangedListener != null) {
            mOnColorChangedListener.onColorChangedFinish(xWidth * 1.0f / (barWidth - thumbWidth -marginWidth), mSeekBarBg.getPixel(
                    xWidth, seekbarHeight / 2), isFromUser);
        }
        setPressed(false);
    }

    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean isInScrollingContainer_2() {
        // Delegates to the seek bar library's helper, which inspects the parent chain.
        return SeekBarCompat.isInScrollingContainer(getParent());
    }

    /**
     * Keeps the flag in this class's own field; onDraw and onTouchEvent read it through isEnabled.
     */
    public void setEnabled(boolean enable){
        this.enable=enable;
        postInvalidate();
    }

    public boolean isEnabled(){
        return enable;
    }

    /**
     * Clamps an offset into 0..barWidth - thumbWidth - marginWidth. With barWidth 300 and
     * thumbWidth 20: -5 gives 0, 150 stays 150, and 290 (≥ 280) gives 279.
     */
    private void checkPoint(int x) {
        if (x <= 0) {
            xWidth = 0;
        } else if (x >= (barWidth - thumbWidth)) {
            xWidth = barWidth - thumbWidth-marginWidth;
        } else {
            xWidth = x;
        }
    }

    /**
     * 设置颜色监听器
     *
     * @param onColorChangedListener
     */
    public void setOnColorChangedListener(onColorChangedListener onColorChangedListener) {
        // Only one listener is held; setting another replaces it, and null stops all callbacks.
        this.mOnColorChangedListener = onColorChangedListener;
    }


}
