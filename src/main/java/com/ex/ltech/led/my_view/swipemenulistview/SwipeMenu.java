/*
 * An ordered list of SwipeMenuItem. getMenuItems returns the live list itself, so changes made
 * through it show in later reads.
 */
package com.ex.ltech.led.my_view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's swipe menu, left to right, as a {@link SwipeMenuCreator} added them.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
