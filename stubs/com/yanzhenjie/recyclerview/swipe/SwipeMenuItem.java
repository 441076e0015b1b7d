/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuItem. The served 1.1.4 release of
 * this library is built on the pre-androidx RecyclerView and cannot take the androidx adapters
 * and layout managers the code passes (the androidx release renamed the package), so this class
 * is written from the app's callers: only the members they call.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * One button of a row's swipe menu: its text, text size (sp) and colour, background colour and
 * size in pixels (the height may be MATCH_PARENT to fill the row).
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String mText;
    private int mTextSize = 16;
    private int mTextColor = 0xFF000000;
    private int mBackgroundColor;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /** Text from a string resource. */
    public SwipeMenuItem setText(int resId) {
        mText = mContext.getString(resId);
        return this;
    }

    public String getText() {
        return mText;
    }

    /** Text size in sp. */
    public SwipeMenuItem setTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Background colour from a colour resource. */
    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /** Width in pixels. */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    /** Height in pixels, or MATCH_PARENT for the row's height. */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }
}
