/*
 * A round direction pad that draws a background disc, four arrow triangles, a shaded arc for the
 * current direction and a draggable knob. Touch input moves the knob, holds it within radiusOuter
 * - radiusInner of the centre, and sorts the finger's offset into LEFT, RIGHT, UP, DOWN or NONE.
 * While a finger is down, a self-reposting runnable reports the current direction to the
 * HandleReaction every 2000 ms. On release, that repeat stops, a delayed callback reports the last
 * direction with the cancel flag, and an animator slides the knob back to the centre.
 * onSizeChanged must run before drawing or touch handling, since it sets the centre, radii, arc
 * rectangle and paths.
 */
package com.ex.ltech.hongwai.camera.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ex.ltech.hongwai.view.annularcolorpickerview.ViewUtils;
import com.ex.ltech.led.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 方向控制盘view
 */

public class HandleView extends View {
    private Context mContext;
    private Paint mPaintForCircle;
    private Paint mPaintForStroke;
    private Point centerPoint;// 大圆的中心点
    private int radiusOuter;// 大圆的半径
    private int radiusInner;// 小圆的半径
    private int innerColor;// 小圆的颜色
    private Point lastPickPoint;// 最后一次选择的点
    private Point pickPoint;// 选择的点
    private int smallCircleColor;// 箭头的颜色
    private int bgColor;// 背景颜色
    private int strokeColor;// 边框颜色

    private boolean isTouchDown;// 按键是否按下
    private boolean hasAlpha;// 按键未按下是否有透明度

    private Paint mPaintForArc;// 方向高亮弧画笔

    private RectF mRectF;// 高亮弧所在矩形区域
    private Path pathTop;// 箭头上
    private Path pathBottom;// 箭头下
    private Path pathLeft;// 箭头左
    private Path pathRight;// 箭头右


    private int moveX;
    private int moveY;
    private HandleReaction handleReaction;// 处理事件的接口
    /**
     * Read by pressRunnable each time it fires, so every report carries where the finger points at
     * that moment, not at press time.
     */
    private @Direction int direction = Direction.NONE;// 当前的方向
    /**
     * Snapshot of direction taken on release, because direction is reset to NONE at once while
     * cancelRunnable reads this value 300 ms later.
     */
    private @Direction int canceldirection = Direction.NONE;
    /**
     * Used both as the glow size of the stroke paint and to shrink radiusOuter, so the outer glow
     * still fits inside the view.
     */
    private int blurRadius = 25;// 画笔模糊的半径

    private ValueAnimator mValueAnimator;// 回到原位的动画

    /**
     * Plain int constants with source-only retention; NONE (-1) means no touch, or a finger inside
     * the central dead zone.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
        int LEFT = 0;
        int RIGHT = 1;
        int UP = 2;
        int DOWN = 3;
        int NONE = -1;
    }

    public HandleView(Context context) {
        this(context, null);
    }

    public HandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);// 因为用了setMaskFilter(BlurMaskFilter)，所以需要关闭硬件加速
    }

    private void init(AttributeSet attrs) {

        // Values are read by index in the handle_view styleable: 0 background, 1 hasAlpha, 2 knob
        // colour, 3 arrow colour, 4 stroke colour.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.handle_view);

        bgColor = typedArray.getColor(0, 0xFFFFFFFF);
        innerColor = typedArray.getColor(2, 0xFFFFFFFF);
        smallCircleColor = typedArray.getColor(3, 0xFF888888);

        strokeColor = typedArray.getColor(4, Color.parseColor("#BBBBBB"));

        hasAlpha = typedArray.getBoolean(1, false);
        typedArray.recycle();

        mPaintForCircle = new Paint();
        mPaintForCircle.setAntiAlias(true);
        mPaintForCircle.setStyle(Paint.Style.FILL);

        mPaintForStroke = new Paint();
        mPaintForStroke.setAntiAlias(true);
        mPaintForStroke.setStyle(Paint.Style.FILL);
        // OUTER blur paints only the halo outside a shape, so circles drawn with this paint appear
        // as a soft ring, not a filled disc.
        mPaintForStroke.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER));


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Forces a square view from the smaller side, e.g. 600x400 available gives 400x400
        // exactly, so the circle is never clipped.
        int minDimension = Math.min(width, height);
        super.onMeasure(MeasureSpec.makeMeasureSpec(minDimension, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(minDimension, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for a 400 px view: radiusOuter = 200 - 25 = 175, radiusInner = 400 / 8 = 50, so
        // the knob can travel 125 px from the centre.
        radiusOuter = getMeasuredWidth() / 2 - blurRadius;
        radiusInner = getMeasuredHeight() / 8;
        // The centre is set only on the first size change; later calls keep that first centre.
        if (centerPoint == null) {
            centerPoint = new Point((getRight() - getLeft()) / 2, (getBottom() - getTop()) / 2);
        }

        // Square at 0.7 of the outer radius; with a stroke of 0.6 * radiusOuter the arc band runs
        // from 0.4 to 1.0 of the radius (70 to 175 px for radiusOuter 175).
        mRectF = new RectF(centerPoint.x - radiusOuter * 0.7f, centerPoint.y - radiusOuter * 0.7f,
                centerPoint.x + radiusOuter * 0.7f, centerPoint.y + radiusOuter * 0.7f);

        /**
         * 方向高亮弧的径向渐变
         */
        int[] sweepGradientColor = new int[4];
        sweepGradientColor[0] = sweepGradientColor[1] = bgColor;
        sweepGradientColor[2] = Color.parseColor("#DEF0FA");
        sweepGradientColor[3] = Color.parseColor("#B1E2FE");

        // The first two stops are bgColor, so the arc stays background-coloured out to half the
        // radius, then shades toward the two light colours at 0.7 and 0.9.
        RadialGradient radialGradient = new RadialGradient(centerPoint.x, centerPoint.y, radiusOuter,
                sweepGradientColor, new float[]{0f, 0.5f, 0.7f, 0.9f},
                Shader.TileMode.MIRROR);

        mPaintForArc = new Paint();
        mPaintForArc.setAntiAlias(true);
        mPaintForArc.setStyle(Paint.Style.STROKE);
        mPaintForArc.setStrokeWidth(radiusOuter * 0.6f);
        mPaintForArc.setShader(radialGradient);

        // 计算四个箭头的路径
        float minus = (radiusInner / 8);
        pathLeft = new Path();
        // Left arrow: the two base corners lie inside the travel limit and the tip at (limit +
        // minus) points outward.
        pathLeft.moveTo(centerPoint.x - (radiusOuter - radiusInner) + minus, centerPoint.y + minus * 2);
        pathLeft.lineTo(centerPoint.x - (radiusOuter - radiusInner) - minus, centerPoint.y);
        pathLeft.lineTo(centerPoint.x - (radiusOuter - radiusInner) + minus, centerPoint.y - minus * 2);
        pathLeft.close();

        pathRight = new Path();
        pathRight.moveTo(centerPoint.x + (radiusOuter - radiusInner) - minus, centerPoint.y + minus * 2);
        pathRight.lineTo(centerPoint.x + (radiusOuter - radiusInner) + minus, centerPoint.y);
        pathRight.lineTo(centerPoint.x + (radiusOuter - radiusInner) - minus, centerPoint.y - minus * 2);
        pathRight.close();

        pathTop = new Path();
        pathTop.moveTo(centerPoint.x - minus * 2, centerPoint.y - (radiusOuter - radiusInner) + minus);
        pathTop.lineTo(centerPoint.x , centerPoint.y - (radiusOuter - radiusInner) - minus);
        pathTop.lineTo(centerPoint.x +minus*2 , centerPoint.y - (radiusOuter - radiusInner) + minus);
        pathTop.close();

        pathBottom = new Path();
        pathTop.moveTo(centerPoint.x - minus * 2, centerPoint.y + (radiusOuter - radiusInner) - minus);
        pathTop.lineTo(centerPoint.x , centerPoint.y + (radiusOuter - radiusInner) + minus);
        pathTop.lineTo(centerPoint.x +minus*2 , centerPoint.y + (radiusOuter - radiusInner) - minus);
        pathBottom.close();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        // 按下alpha变为255 ，未按下变为0.4
        if (hasAlpha) {
            // Rewrites the colour fields in place on every frame, keeping RGB and switching alpha
            // only, so later frames start from the already adjusted colours.
            setAlphaColor();
        }
        mPaintForCircle.setColor(bgColor);

        canvas.drawCircle(centerPoint.x, centerPoint.y, radiusOuter, mPaintForCircle);

        // During the return animation pickPoint is set but direction is already NONE, so no case
        // matches and no arc is drawn.
        if (pickPoint != null) {
            switch (direction) {
                case Direction.DOWN:
                    // drawArc angles start at 3 o'clock and run clockwise, so 45..135 degrees is
                    // the bottom quarter centred on straight down; the other cases rotate it.
                    canvas.drawArc(mRectF, 45, 90, false, mPaintForArc);
                    break;
                case Direction.UP:
                    canvas.drawArc(mRectF, 225, 90, false, mPaintForArc);
                    break;
                case Direction.LEFT:
                    canvas.drawArc(mRectF, 135, 90, false, mPaintForArc);
                    break;
                case Direction.RIGHT:
                    canvas.drawArc(mRectF, 315, 90, false, mPaintForArc);
                    break;
            }
        }
        mPaintForCircle.setColor(smallCircleColor);
        canvas.drawPath(pathLeft, mPaintForCircle);

        canvas.drawPath(pathRight, mPaintForCircle);
        canvas.drawPath(pathTop, mPaintForCircle);
        canvas.drawPath(pathBottom, mPaintForCircle);

        mPaintForStroke.setColor(strokeColor);
        mPaintForCircle.setColor(innerColor);// 内圆
        // Redraws the disc outline with the outer-blur paint, giving a glow around the pad edge;
        // innerColor was set just before for the knob.
        canvas.drawCircle(centerPoint.x, centerPoint.y, radiusOuter, mPaintForStroke);

        // pickPoint is null only before the first touch; after a release it keeps the last
        // animated point, which ends at the centre.
        if (pickPoint == null) {
            canvas.drawCircle(centerPoint.x, centerPoint.y, radiusInner, mPaintForCircle);
            canvas.drawCircle(centerPoint.x, centerPoint.y, radiusInner, mPaintForStroke);
        } else {// 画锚点
            canvas.drawCircle(pickPoint.x, pickPoint.y, radiusInner, mPaintForCircle);
            canvas.drawCircle(pickPoint.x, pickPoint.y, radiusInner, mPaintForStroke);
        }

    }

    /**
     * 设置颜色，这些颜色基于4种颜色的透明度
     * <p>
     * 如果按下则所有的颜色透明度都是255，否则所有的颜色透明度都是102（约40%）
     */
    private void setAlphaColor() {
        // Alpha 255 while pressed, 102 otherwise; e.g. 0xFFFFFFFF becomes 0x66FFFFFF when
        // released.
        if (isTouchDown) {
            bgColor = Color.argb(255, Color.red(bgColor), Color.green(bgColor),
                    Color.blue(bgColor));
            smallCircleColor = Color.argb(255, Color.red(smallCircleColor),
                    Color.green(smallCircleColor), Color.blue(smallCircleColor));
            strokeColor = Color.argb(255, Color.red(strokeColor),
                    Color.green(strokeColor), Color.blue(strokeColor));
            innerColor = Color.argb(255, Color.red(innerColor),
                    Color.green(innerColor), Color.blue(innerColor));
        } else {
            bgColor = Color.argb(102, Color.red(bgColor), Color.green(bgColor),
                    Color.blue(bgColor));
            smallCircleColor = Color.argb(102, Color.red(smallCircleColor),
                    Color.green(smallCircleColor), Color.blue(smallCircleColor));
            strokeColor = Color.argb(102, Color.red(strokeColor),
                    Color.green(strokeColor), Color.blue(strokeColor));
            innerColor = Color.argb(102, Color.red(innerColor),
                    Color.green(innerColor),
                    Color.blue(innerColor));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a running return animation first, otherwise its updates would keep
                // overwriting pickPoint with points on the way back to the centre.
                clearView();
                isTouchDown = true;

                // 获取手指当前的坐标
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // A finger at or beyond the travel limit is replaced by the point
                // ViewUtils.getBorderPoint gives for that limit; closer touches use the finger
                // position directly.
                if (ViewUtils.getLength(moveX, moveY, centerPoint.x, centerPoint.y)
                        >= radiusOuter - radiusInner) {
                    pickPoint = ViewUtils.getBorderPoint(centerPoint, new Point(moveX,
                            moveY), radiusOuter - radiusInner);

                } else {
                    // 小锚点的坐标为当前手指的坐标
                    pickPoint = new Point(moveX, moveY);
                }
                // Direction uses the raw finger offset, not the clamped knob. Example with
                // radiusOuter 175: offset (-60, 20) passes the 43 px dead zone, |x| > |y| and x <
                // 0, so LEFT.
                direction = getDirection(moveX - centerPoint.x, moveY - centerPoint.y);
                postInvalidate();
                // Runs the first report right after this event is handled; the runnable then
                // reschedules itself.
                post(pressRunnable);
                return true;
            case MotionEvent.ACTION_MOVE:
                clearView();
                // 获取手指当前的坐标
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // 手指可能移到了边界外，此时锚点限制在边界上
                if (ViewUtils.getLength(moveX, moveY, centerPoint.x, centerPoint.y)
                        >= radiusOuter - radiusInner) {
                    pickPoint = ViewUtils.getBorderPoint(centerPoint, new Point(moveX,
                            moveY), radiusOuter - radiusInner);
                } else {
                    // 小锚点的坐标为当前手指的坐标
                    pickPoint = new Point(moveX, moveY);
                }
                direction = getDirection(moveX - centerPoint.x, moveY - centerPoint.y);
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The cancel report is scheduled only when a listener exists; canceldirection is
                // captured here, before direction is cleared below.
                if (handleReaction != null) {
                    postDelayed(cancelRunnable, 300);
                    canceldirection = direction;
                }
                // Stops the repeating press reports; this is the only place they are removed.
                removeCallbacks(pressRunnable);
                direction = Direction.NONE;
                isTouchDown = false;
                // The return animation starts from this point.
                lastPickPoint = pickPoint; // 保存最后一个pickPoint的坐标
                resetView();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取当前拖动的方向
     */
    @Direction
    private int getDirection(float x, float y) {
        // Dead zone: if both |x| and |y| are at most radiusOuter / 4 (integer division), the
        // result is NONE. Ties go to the vertical branch, e.g. (50, 50) gives DOWN.
        if (Math.abs(x) > radiusOuter / 4 || Math.abs(y) > radiusOuter / 4) {
            // 比较这个点的纵坐标距离和横坐标距离哪个大
            if (Math.abs(x) > Math.abs(y)) {
                if (x < 0) {
                    return Direction.LEFT;
                } else if (x > 0) {
                    return Direction.RIGHT;
                }
            } else {
                if (y < 0) {
                    return Direction.UP;
                } else if (y > 0) {
                    return Direction.DOWN;
                }
            }
        }
        return Direction.NONE;
    }

    /**
     * Reports the current direction with iscancel false, then posts itself again 2000 ms later for
     * as long as a listener is set, until removeCallbacks on release.
     */
    private Runnable pressRunnable = new Runnable() {
        @Override
        public void run() {
            if (handleReaction != null) {
                handleReaction.onDirectionChanged(direction, false);
                postDelayed(pressRunnable, 2000);
            }
        }
    };
    /**
     * Posted 300 ms after release; sends the direction held at release with iscancel true.
     */
    private Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            handleReaction.onDirectionChanged(canceldirection, true);
        }
    };

    public void setHandleReaction(HandleReaction handleReaction) {
        this.handleReaction = handleReaction;
    }

    public HandleReaction getHandleReaction() {
        return handleReaction;
    }

    public interface HandleReaction {
        /**
         * 方向改变
         *
         * @param direction 方向
         * @param iscancel  是否为松开后的取消
         */
        void onDirectionChanged(int direction, boolean iscancel);
    }

    /**
     * Animates the knob linearly from lastPickPoint to centerPoint over 250 ms. Example: at
     * fraction 0.5 from (300, 200) to (200, 200) the point is (250, 200); coordinates are
     * truncated to int. Each update stores the point in pickPoint and redraws.
     */
    private void resetView() {
        clearView();
        mValueAnimator = ValueAnimator.ofObject(new TypeEvaluator<Point>() {
            @Override
            public Point evaluate(float fraction, Point startValue, Point endValue) {
                int x = (int) (startValue.x + (endValue.x - startValue.x) * fraction);
                int y = (int) (startValue.y + (endValue.y - startValue.y) * fraction);
                Point point = new Point(x, y);
                return point;
            }

        }, lastPickPoint, centerPoint);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pickPoint = (Point) animation.getAnimatedValue();
                postInvalidate();
            }

        });
        mValueAnimator.setDuration(250);
        mValueAnimator.start();
    }

    /**
     * Does nothing unless an animation is running. It drops the animator reference so the next
     * resetView builds a fresh one.
     */
    private void clearView() {
        if (null != mValueAnimator && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

}
