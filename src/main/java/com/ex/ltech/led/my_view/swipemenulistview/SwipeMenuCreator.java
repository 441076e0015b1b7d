/*
 * Called with an empty menu to add items to.
 */
package com.ex.ltech.led.my_view.swipemenulistview;

/**
 * Fills a row's swipe menu; {@link SwipeMenuListView} asks once for each row view it makes.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
