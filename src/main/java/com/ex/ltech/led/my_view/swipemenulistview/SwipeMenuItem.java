/*
 * A plain holder. SwipeMenuListView reads it when it builds a row's buttons, so setting a value
 * afterwards does not reach buttons already built.
 */
package com.ex.ltech.led.my_view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its title, the title's size (sp) and colour, its background
 * and its width in pixels.
 */
public class SwipeMenuItem {

    private String mTitle;
    /**
     * Applied in sp, so it scales with the user's font size.
     */
    private int mTitleSize = 15;
    /**
     * Opaque white as ARGB.
     */
    private int mTitleColor = 0xFFFFFFFF;
    private Drawable mBackground;
    /**
     * 0 by default, which gives a zero-width button. The menu's width is the sum of these, so a
     * menu of only zero widths cannot be swiped.
     */
    private int mWidth;

    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
