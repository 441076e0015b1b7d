/*
 * Draws a ring-shaped colour picker that is open at the bottom. A background bitmap is masked to a
 * thick arc through an offscreen layer, and then a hollow marker circle and a thin outline are
 * drawn on top. initParameter derives the band sizes, the arc paths, the dead-zone angles and the
 * progress span (mDelta, mRange) from the outer and inner radii read in init. Touch events snap
 * the marker onto the arc's centre line, or onto one of its two ends inside the dead zone. Each
 * touch then reports the mDisBitmap pixel under the marker and a 0–100 progress to the listeners.
 * setProgress and getCurProgress convert between progress and marker position using the same
 * mDelta and mRange.
 */
package com.ex.ltech.hongwai.view.annularcolorpickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ex.ltech.led.R;

/**
 * Geometry is in view pixels, with the origin at the top-left of a square whose side is
 * 2*mOuterCircleRadius, the same size as both bitmaps, so a marker position indexes mDisBitmap
 * directly.
 */
public class AnnularColorPickerView2 extends View {
    //外圆的半径
    private int mOuterCircleRadius;
    //内圆的半径
    private int mInnerCircleRadius;
    //圆环带宽度的一半
    private int mBorderCircleRadius;
    //气泡中心在圆环上的有效长度
    private int mBorderLength;
    //有效点的长度,由外向里的有效长度上的点
    private int mVaildOuterLength;
    //有效点的长度,由里向外的有效长度上的点
    private int mVaildInnerLength;
    //画笔的宽度
    private static final float STROKE_WIDTH = 1f;
    //角度
    private static final int ANGLE = 30;
    //上下文
    private Context mContext;
    //最外层的画笔
    private Paint mStrokePaint;
    //绝对的中点
    private Point mCenterPoint;
    //左侧与中点的交接点
    private Point mLeftPoint;
    //左边的border圆形，对气泡有效右点
    private Point mBorderLeftPoint;
    //右侧与中点的交接点
    private Point mRightPoint;
    //触摸点到圆心的距离
    private int length;
    //测试的画笔
    private Paint mTestPaint;
    //右边的border圆形，对气泡有效左点
    private Point mBorderRightPoint;
    //圆圈背景的画笔
    private Paint mDisPaint;
    //球的变量定义
    private Point mPickPoint;
    //球的画笔
    private Paint mPickerPaint;
    //球的半径
    private int mPickerRadius;
    //定义一个圆
    private RectF oval, oval1, oval2, oval3, oval4;
    private onProgressChangedListener mOnProgressChangedListener;
    //圆环的路径
    private Path mPath;
    //背景图渲染的画笔
    private Paint mSrcPaint;
    //背景以及篇出去的图片
    private Bitmap mSrcBitmap;
    //渲染需要用到的另外一半的内容
    private Canvas mSrcCanvas;
    /**
     * Outline of the band: inner and outer arcs plus a half-circle cap at each end.
     */
    private Path mStrokePath;
    private boolean isInvalidPoint;
    /**
     * DST_IN keeps destination pixels only where the source is opaque, so the ring bitmap cuts the
     * background down to the band.
     */
    private PorterDuffXfermode mPorterDuffXfermode;//XferMode模式

    //渲染的时候需要传递的对象
    private Bitmap mDisBitmap;

    //可滑动的角度范围,单位弧度
    private double mRange;
    /**
     * Angle in radians trimmed from each end of the arc; progress 0 sits at screen angle π/2 +
     * mDelta, and progress 100 at π/2 + mDelta + mRange.
     */
    private double mDelta;
    private OnPickColorChangedListener mOnPickColorChangedListener;
    /**
     * π/6, π/3 and 2π/3 are 30°, 60° and 120°; the arc runs clockwise from 120° to 60°, leaving a
     * 60° gap centred on straight down.
     */
    private static final double RADIAN = Math.PI / 6;
    private static final double RADIAN1 = Math.PI / 3;
    private static final double RADIAN2 = Math.PI * 2 / 3;
    //无效区域左右两侧边界的弧度
    private double radianLeft;
    /**
     * A value from ViewUtils.getRadian strictly between radianRight and radianLeft counts as the
     * dead zone, which is narrower than the 60°–120° gap by asin(2*mBorderLength/(outer+inner)) on
     * each side.
     */
    private double radianRight;

    public AnnularColorPickerView2(Context context) {
        this(context, null);
    }

    public AnnularColorPickerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnularColorPickerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.annular_color_picker);
        //大圆的半径定义 (设置默认值)
        mOuterCircleRadius = (int) typedArray.getDimension(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150f, mContext.getResources().getDisplayMetrics()));
        //小圆的半径
        mInnerCircleRadius = (int) typedArray.getDimension(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                80f, mContext.getResources().getDisplayMetrics()));
        //获取背景的drawable对象
        if (typedArray.getDrawable(0) != null) {
            Drawable drawable = typedArray.getDrawable(0);
            // The cast requires the attribute drawable to be a BitmapDrawable.
            mDisBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        //未设置背景时使用默认图片
        if (mDisBitmap == null) {
            mDisBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_m1);
        }
        typedArray.recycle();

        //缩放到直径大小
        mDisBitmap = Bitmap.createScaledBitmap(mDisBitmap, mOuterCircleRadius * 2, mOuterCircleRadius * 2, false);

        //将背景和带有圆形的bitmap
        mSrcBitmap = Bitmap.createBitmap(mOuterCircleRadius * 2, mOuterCircleRadius * 2, Bitmap.Config.ARGB_8888);


        // mSrcCanvas writes into mSrcBitmap, which holds only the opaque band used as the DST_IN
        // mask.
        mSrcCanvas = new Canvas(mSrcBitmap);
        //初始化参数
        initParameter();
        //背景绘制的画笔
        mDisPaint = new Paint();
        mDisPaint.setAntiAlias(true);
        mDisPaint.setColor(Color.WHITE);
        //绘制中心圆的画笔
        mSrcPaint = new Paint();
        mDisPaint.setAntiAlias(true);
        mDisPaint.setColor(Color.BLACK);
        //设置绘制圆弧的形式的画笔，
        mSrcPaint.setStyle(Paint.Style.STROKE);
        // The stroke is as wide as the band, so stroking the centre-line arc fills it from the
        // inner to the outer radius; this relies on initParameter having already run.
        mSrcPaint.setStrokeWidth(mBorderCircleRadius * 2);
        // Round caps give the band its rounded ends, matching the half-circle caps in mStrokePath.
        mSrcPaint.setStrokeCap(Paint.Cap.ROUND);
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        //球的空心设置
        mPickerPaint = new Paint();
        mPickerPaint.setAntiAlias(true);
        mPickerPaint.setStyle(Paint.Style.STROKE);
        //指定球的画笔
        mPickerPaint.setStrokeWidth(3f);

        //测试
        mTestPaint = new Paint();
        mTestPaint.setAntiAlias(true);
        mTestPaint.setColor(Color.BLACK);
        mTestPaint.setStrokeWidth(10f);


        //最外库宽度的画笔出初始化
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.parseColor("#EDEDED"));
        mStrokePaint.setStrokeWidth(STROKE_WIDTH);

    }

    public void setDisBitmap(Bitmap bitmap) {
        // Rescaled to the diameter so marker coordinates remain valid getPixel indices.
        mDisBitmap = Bitmap.createScaledBitmap(bitmap, mOuterCircleRadius * 2, mOuterCircleRadius * 2, false);
        postInvalidate();
    }

    /**
     * Ignores the measure specs: the size is always twice the outer radius on both axes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高为直径
        setMeasuredDimension(mOuterCircleRadius * 2, mOuterCircleRadius * 2);
    }

    /**
     * Masking happens inside a saved layer so DST_IN affects only the background just drawn, not
     * what the parent already painted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //将画布转换为bitmap并设置paint的形式
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        //背景图
        //mDisBitmap 直接指定尺寸 0,0
        canvas.drawBitmap(mDisBitmap, 0, 0, mDisPaint);
        //绘制上面的图像
        mSrcCanvas.drawPath(mPath, mSrcPaint);
        //绘制一个dstin的效果 可谓是来绘制图片
        mSrcPaint.setXfermode(mPorterDuffXfermode);
        canvas.drawBitmap(mSrcBitmap, 0, 0, mSrcPaint);
        // Reset because mSrcPaint also strokes mPath into mSrcBitmap on the next draw, and that
        // stroke would otherwise use DST_IN too.
        mSrcPaint.setXfermode(null);

        // Composites the masked layer; the marker and outline are drawn afterwards, so they are
        // not clipped to the band.
        canvas.restoreToCount(count);
        //绘制气泡
        canvas.drawCircle(mPickPoint.x, mPickPoint.y, mPickerRadius, mPickerPaint);
        //这边是圆角的第二套画笔
        canvas.drawPath(mStrokePath, mStrokePaint);

    }

    //初始化轨迹,这里初始化的要轨迹图片的大圆,中间的圆

    private void initParameter() {
        // Example with outer 150 and inner 80 px: half band 35, marker radius 11, mBorderLength
        // 24, valid touch radii 91 to 139, centre-line radius 115.
        mBorderCircleRadius = (mOuterCircleRadius - mInnerCircleRadius) / 2;
        //气泡的变量赋值
        mPickerRadius = mBorderCircleRadius / 3;
        //气泡的有效长度,就是中间线的有效长度
        mBorderLength = mBorderCircleRadius - mPickerRadius;
        //有效内侧的长度
        mVaildInnerLength = mInnerCircleRadius + mPickerRadius;
        //有效外侧的长度
        mVaildOuterLength = mOuterCircleRadius - mPickerRadius;
        //绘制大圆的半径为直径的圆形
        mCenterPoint = new Point(mOuterCircleRadius, mOuterCircleRadius);
        // Start marker at the leftmost point of the centre line; with the example it is (35, 150),
        // 115 px left of the centre (150, 150).
        mPickPoint = new Point((mOuterCircleRadius - mInnerCircleRadius) / 2, mOuterCircleRadius);
        //开始画圆,所以需要一个大小的矩形
        float left = mCenterPoint.x - (mOuterCircleRadius + mInnerCircleRadius) / 2;
        float top = mCenterPoint.y - (mOuterCircleRadius + mInnerCircleRadius) / 2;
        float right = mCenterPoint.x + (mOuterCircleRadius + mInnerCircleRadius) / 2;
        float bottom = mCenterPoint.y + (mOuterCircleRadius + mInnerCircleRadius) / 2;
        oval = new RectF(left, top, right, bottom);
        //画圆角,起始角度还是一样的。
        mPath = new Path();
        // Android arc angles run clockwise from 3 o'clock with y pointing down: starting at 120°
        // and sweeping 300° ends at 60°.
        mPath.addArc(oval, 120, 300);
        //左侧的点的位置,就是圆形坐标系的另一一半，所以就是一个象限
        double x, y;
        x = mCenterPoint.x - (mOuterCircleRadius + mInnerCircleRadius) * Math.sin(Math.PI / 6) / 2;
        y = mCenterPoint.y + (mOuterCircleRadius + mInnerCircleRadius) * Math.cos(Math.PI / 6) / 2;
        // Arc start at 120°: Rm·sin30° left of and Rm·cos30° below the centre; mRightPoint mirrors
        // it at 60°.
        mLeftPoint = new Point((int) x, (int) y);
        //右侧的点位
        x = mCenterPoint.x + (mOuterCircleRadius + mInnerCircleRadius) * Math.sin(Math.PI / 6) / 2;
        y = mCenterPoint.y + (mOuterCircleRadius + mInnerCircleRadius) * Math.cos(Math.PI / 6) / 2;
        mRightPoint = new Point((int) x, (int) y);
        //初始化第二套的画笔
        left = mCenterPoint.x - mInnerCircleRadius + 1;
        top = mCenterPoint.y - mInnerCircleRadius + 1;
        right = mCenterPoint.x + mInnerCircleRadius - 1;
        bottom = mCenterPoint.y + mInnerCircleRadius - 1;
        // oval1 sits 1 px inside the inner radius and oval2 1 px outside the outer radius, so the
        // outline lies just off the band edges.
        oval1 = new RectF(left, top, right, bottom);
        //外圆的半径
        left = mCenterPoint.x - mOuterCircleRadius - 1;
        top = mCenterPoint.y - mOuterCircleRadius - 1;
        right = mCenterPoint.x + mOuterCircleRadius + 1;
        bottom = mCenterPoint.y + mOuterCircleRadius + 1;
        oval2 = new RectF(left, top, right, bottom);

        //初始化环形的半圆位置
        left = mLeftPoint.x - mBorderCircleRadius - 1;
        top = mLeftPoint.y - mBorderCircleRadius - 1;
        right = mLeftPoint.x + mBorderCircleRadius + 1;
        bottom = mLeftPoint.y + mBorderCircleRadius + 1;
        // Circle of half the band width around the arc start; its half-arc from -60° through 180°
        // closes the left end.
        oval3 = new RectF(left, top, right, bottom);

        left = mRightPoint.x - mBorderCircleRadius - 1;
        top = mRightPoint.y - mBorderCircleRadius - 1;
        right = mRightPoint.x + mBorderCircleRadius + 1;
        bottom = mRightPoint.y + mBorderCircleRadius + 1;
        oval4 = new RectF(left, top, right, bottom);

        //绘制第二套画笔的路径
        mStrokePath = new Path();

        mStrokePath.addArc(oval1, 120, 300);
        mStrokePath.addArc(oval2, 120, 300);
        //左侧的和右侧的相反
        mStrokePath.addArc(oval3, -60, 180);
        // The right cap starts at 60°, so it is centred on 150° and closes the other end.
        mStrokePath.addArc(oval4, 60, 180);

        //取角度范围，因为有气泡图片，需要去掉图片错的位置
        //算出去掉气泡的角度，左右两边图片的角度范围
        mDelta = RADIAN - Math.asin((mOuterCircleRadius - mInnerCircleRadius - mPickerRadius * 2f)
                / (mOuterCircleRadius + mInnerCircleRadius));
        //delta是一半的均分，倍值就是整个形态的道角度,单位弧度radian
        mRange = 2 * (Math.PI - mDelta);

        //计算取色的角度的范围,绝对值范围是
        radianLeft = RADIAN2 - Math.asin(2f * mBorderLength / (mOuterCircleRadius + mInnerCircleRadius));
        // Example: asin(48/230) ≈ 0.210, so radianLeft ≈ 1.884, radianRight ≈ 1.258, mDelta = π/6
        // − 0.210 ≈ 0.313 and mRange ≈ 5.657.
        radianRight = Math.asin(2f * mBorderLength / (mOuterCircleRadius + mInnerCircleRadius)) + RADIAN1;
        //计算取色点对应的pickerPoint
        //左侧pickPoint位置(圆坐标系中左侧是第二象限)
        x = mCenterPoint.x - ((mOuterCircleRadius + mInnerCircleRadius) / 2) * Math.sin(radianLeft - Math.PI / 2);
        y = mCenterPoint.y + ((mOuterCircleRadius + mInnerCircleRadius) / 2) * Math.cos(radianLeft - Math.PI / 2);
        // Since −sin(a−π/2) = cos a and cos(a−π/2) = sin a, this is (cx + Rm·cos a, cy + Rm·sin a)
        // with a = radianLeft; with the example it is (114, 259).
        mBorderLeftPoint = new Point((int) x, (int) y);
        //右侧pickPoint位置(圆坐标系中想侧是第一象限)
        x = mCenterPoint.x + ((mOuterCircleRadius + mInnerCircleRadius) / 2) * Math.sin(radianLeft - Math.PI / 2);
        y = mCenterPoint.y + ((mOuterCircleRadius + mInnerCircleRadius) / 2) * Math.cos(radianLeft - Math.PI / 2);
        // Mirrors x about the centre (cx − Rm·cos radianLeft) with the same y; with the example it
        // is (185, 259).
        mBorderRightPoint = new Point((int) x, (int) y);

    }

    /**
     * Every branch returns true so the view keeps receiving the gesture; only DOWN checks the
     * touch radius, while later events check only the dead zone.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断如何区域是有效的数值
                length = ViewUtils.getLength(event.getX(), event.getY(), mCenterPoint.x, mCenterPoint.y);
                // A DOWN outside the valid radii, or in the dead zone, is consumed but moves
                // nothing and skips the listeners and the redraw.
                if (length > mVaildOuterLength || length < mVaildInnerLength) {
                    return true;
                }
                if (isInvalidPoint(event.getX(), event.getY())) {
                    return true;
                }
                // ViewUtils.getBorderPoint is given the centre-line radius, so the marker stays on
                // the band whatever the touch radius.
                Point point = ViewUtils.getBorderPoint(mCenterPoint, new Point((int) event.getX(), (int) event.getY()), (mOuterCircleRadius + mInnerCircleRadius) / 2);
                mPickPoint = point;
                if (mOnPickColorChangedListener != null) {
                    mOnPickColorChangedListener.onColorChange(mDisBitmap.getPixel(point.x, mPickPoint.y));
                }
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgress((int) getCurProgress());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isInvalidPoint = isInvalidPoint(event.getX(), event.getY());
                if (!isInvalidPoint) {
                    mPickPoint = ViewUtils.getBorderPoint(mCenterPoint, new Point((int) event.getX(), (int) event.getY()),
                            (mOuterCircleRadius + mInnerCircleRadius) / 2);
                } else {
                    //当处于完全区域之外 只能判断圆心,在判断所在象限
                    if (mCenterPoint.x > event.getX()) {
                        // Copies the coordinates instead of assigning the Point, so later writes
                        // to mPickPoint never change mBorderLeftPoint; the side is chosen only by
                        // x relative to the centre.
                        mPickPoint.set(mBorderLeftPoint.x, mBorderLeftPoint.y);
                    } else {
                        mPickPoint.set(mBorderRightPoint.x, mBorderRightPoint.y);
                    }
                }
                //设置监听状态变化的监听的代码放在touch里面 ACTION_MOVE 回调的位置
                if (mOnPickColorChangedListener != null) {
                    mOnPickColorChangedListener.onColorChange(mDisBitmap.getPixel(mPickPoint.x, mPickPoint.y));
                }
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onProgress((int) getCurProgress());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // CANCEL is handled like UP: the same snapping, then the finish callbacks.
            case MotionEvent.ACTION_UP:
                //finish的回调方法
                isInvalidPoint = isInvalidPoint(event.getX(), event.getY());
                if (!isInvalidPoint) {
                    mPickPoint = ViewUtils.getBorderPoint(mCenterPoint, new Point((int) event.getX(), (int) event.getY()),
                            (mOuterCircleRadius + mInnerCircleRadius) / 2);
                } else {
                    if (mCenterPoint.x > event.getX()) {
                        mPickPoint.set(mBorderLeftPoint.x, mBorderLeftPoint.y);
                    } else {
                        mPickPoint.set(mBorderRightPoint.x, mBorderRightPoint.y);
                    }
                }

                if (mOnPickColorChangedListener != null) {
                    mOnPickColorChangedListener.onColorFinish(mDisBitmap.getPixel(mPickPoint.x, mPickPoint.y));
                }
                if (mOnProgressChangedListener != null) {
                    mOnProgressChangedListener.onFinish((int) getCurProgress());
                }
                break;
            default:
                break;
        }
        postInvalidate();
        return true;
    }

    /**
     * 绘制mPickPoint
     *
     * @param x
     * @param y
     */
    public void setPickPoint(int x, int y) {
        // Stores the coordinates as given, with no snapping onto the band.
        mPickPoint.set(x, y);
        postInvalidate();
    }

    public Point getPickPoint() {
        // Returns the field itself, not a copy; touch handling may later replace it with a new
        // Point.
        return mPickPoint;
    }

    /**
     * 滑动进度,这里的滑动事以滑动条的滑动进度为基准.0-100
     */
    public void setProgress(float progress) {
        // Linear map onto screen angle; progress 50 in the example gives 1.884 + 2.828 ≈ 4.712 =
        // 3π/2, straight up.
        float per = (float) (progress * mRange / 100 + mDelta + Math.PI / 2);
        System.out.println("currentAngle = " + per);
        double x = mCenterPoint.x + (Math.cos(per) * (mOuterCircleRadius + mInnerCircleRadius)) / 2;
        // Progress outside 0–100 places the marker past the arc ends.
        double y = mCenterPoint.y + (Math.sin(per) * (mOuterCircleRadius + mInnerCircleRadius)) / 2;
        //在赋值
        setPickPoint((int) x, (int) y);
    }

    /**
     * 根据气泡位置计算当前进度 0-100
     */
    public float getCurProgress() {
        // Negative angles are shifted by 3π/2; non-negative ones by −π/2 when the marker is left
        // of or level with the centre, and by 3π/2 otherwise.
        float res = ViewUtils.getRadian(mCenterPoint, mPickPoint);
        float curRadian;
        if (res < 0) {
            curRadian = (float) (Math.PI * 3 / 2 + res);
        } else {
            curRadian = mCenterPoint.x >= mPickPoint.x ? (float) (res - Math.PI / 2) : (float) (Math.PI * 3 / 2 + res);
        }
        // Inverse of the setProgress map: e.g. curRadian 1.5 gives (1.5 − 0.313)·100/5.657 ≈ 21.0.
        float curProgress = (float) ((curRadian - mDelta) * 100 / mRange);
        // Values under 0.5 are divided by 1.05 and floored at 0; others are multiplied by 1.05 and
        // capped at 100, e.g. 21.0 becomes ≈ 22.0 and 97 becomes 100.
        if (curProgress < 0.5f) {
            curProgress = curProgress / 1.05f;
            return curProgress < 0 ? 0 : curProgress;
        } else {
            curProgress = curProgress * 1.05f;
            return curProgress > 100 ? 100 : curProgress;
        }
    }

    /**
     * 判断是否有效点
     *
     * @param x x坐标
     * @param y y坐标
     * @return bool
     */
    private boolean isInvalidPoint(float x, float y) {
        //用角度计算代替向量计算
        boolean flag;
        //1:经过中点的水平线作为横轴
        //获取点击的角度，
        Point eventPoint = new Point((int) x, (int) y);
        // Only the angle is tested, not the distance, and both bounds are exclusive.
        double curRadian = ViewUtils.getRadian(mCenterPoint, eventPoint);
        if (curRadian > radianRight && curRadian < radianLeft) {
            //这是范围内该点无效,返回true
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public void setOnPickColorChangedListener(OnPickColorChangedListener onPickColorChangedListener) {
        mOnPickColorChangedListener = onPickColorChangedListener;
    }

    public void setOnProgressChangedListener(onProgressChangedListener onProgressChangedListener) {
        mOnProgressChangedListener = onProgressChangedListener;
    }
}
