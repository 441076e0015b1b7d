/*
 * Keeps the items, the selected index and a pixel offset, and draws every visible item from those
 * three. Touch moves add to the offset, and shiftWhileDragging turns each half row of offset into
 * an index step. On release, settle animates the offset back to zero and reports the item.
 * onSizeChanged splits the height into equal rows and sets the text sizes that drawing uses.
 */
package com.ex.ltech.led.my_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item sits large in the middle, its neighbours get
 * smaller and fainter above and below. Dragging moves the wheel one item per item height; on
 * release it settles on the nearest item and reports it to the {@link onSelectListener}.
 */
public class MyTimePickerView extends View {

    /** How many items show on each side of the selected one. */
    private static final int SIDE_ITEMS = 2;

    private final List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedColor = 0xFF333333;
    private int mColorText = 0xFF333333;
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mItemHeight;
    /** How far the items are dragged off their rest position, in pixels (down is positive). */
    private float mMoveLen;
    private float mLastDownY;
    private ValueAnimator mSettleAnimator;
    private onSelectListener mSelectListener;

    public MyTimePickerView(Context context) {
        this(context, null);
    }

    public MyTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Copies the items; the first one is selected until setSelected says otherwise. */
    public void setData(List<String> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    /** Selects the first item equal to {@code text}; an unknown text leaves the selection. */
    public void setSelected(String text) {
        setSelected(mDataList.indexOf(text));
    }

    /** The selected item, or "" while there are no items. */
    public String getValue() {
        return mDataList.isEmpty() ? "" : mDataList.get(mCurrentSelected);
    }

    /** Colour of all the items' text. */
    public void setTextCol(int color) {
        mSelectedColor = color;
        mColorText = color;
        invalidate();
    }

    /** Colour of the items around the selected one (they fade with distance). */
    public void setmColorText(int color) {
        mColorText = color;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /** Called when a finger comes down on the wheel. */
    protected void onTouchDown() {
    }

    /** Called with the item the wheel settled on after a drag. */
    protected void performSelect(String text) {
        if (mSelectListener != null) {
            mSelectListener.onSelect(text);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Five rows, two on each side of the middle: a 500 px view gives rows of 100 px, text of
        // 70 px in the middle and 35 px at the smallest.
        mItemHeight = h / (float) (SIDE_ITEMS * 2 + 1);
        mMaxTextSize = mItemHeight * 0.7f;
        mMinTextSize = mMaxTextSize / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 60 by 180 dp, or less if the parent's limit is smaller.
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (180 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty() || mItemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // One extra item on each side is drawn, so items sliding in from the edges during a drag
        // are already visible.
        for (int i = -SIDE_ITEMS - 1; i <= SIDE_ITEMS + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mMoveLen;
            // Size and opacity fall off with the distance from the middle, in item heights.
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (SIDE_ITEMS + 1)));
            // With rows of 100 px, item i = 1 at rest is 100 px off the centre, giving a distance
            // of 100 / 300 ≈ 0.33. Its text is then 35 + 35 × 0.67 ≈ 58 px, at 75% of the colour's
            // alpha. At i = ±3 the distance caps at 1, giving the smallest size at 25% alpha.
            float scale = 1f - distance;
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // The selected colour goes only to the middle item, and only while it sits less than
            // half a row from rest.
            int color = i == 0 && Math.abs(mMoveLen) < mItemHeight / 2 ? mSelectedColor : mColorText;
            mPaint.setColor(color);
            mPaint.setAlpha((int) (Color.alpha(color) * (0.25f + 0.75f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative and descent is positive, so subtracting half their sum centres
            // the glyphs on y rather than sitting them on it.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger landing mid-settle stops the animation, so the drag continues from
                // wherever the offset stopped.
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                // Keeps scrolling parents from taking the gesture, so vertical drags turn the
                // wheel rather than scroll the page.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the previous event, which is why mLastDownY is
                // updated on every move.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                shiftWhileDragging();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /** Each half item height dragged moves the selection by one, within the list's ends. */
    private void shiftWhileDragging() {
        // Dragging down gives a positive offset and brings earlier items to the middle, so the
        // index falls; dragging up raises it.
        while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
            mCurrentSelected--;
            // Taking a full row off the offset as the index changes keeps the items drawn where
            // the finger left them. With rows of 100 px, an offset of 130 becomes the previous
            // item at an offset of 30.
            mMoveLen -= mItemHeight;
        }
        while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
            mCurrentSelected++;
            mMoveLen += mItemHeight;
        }
        // At an end the wheel may be pulled at most half an item further.
        mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
    }

    private void settle() {
        // Starts from the current offset, at most half a row, and glides back to rest in 150 ms.
        mSettleAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
        mSettleAnimator.setDuration(150);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettleAnimator.start();
        // The listener hears the selection at release, before the animation ends, and also after a
        // tap that moved nothing.
        performSelect(getValue());
    }

    /** Told the item the wheel settled on. */
    public interface onSelectListener {
        void onSelect(String text);
    }
}
