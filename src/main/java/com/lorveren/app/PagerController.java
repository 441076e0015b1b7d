/*
 * Contract for a pager host that toggles swipe-back and holds an optional page animator.
 */
package com.lorveren.app;

import com.lorveren.animator.PageAnimator;

public interface PagerController {
    public void allowSwipeBack(boolean allow);

    public boolean allowSwipeBack();

    public PageAnimator getPageAnimator();

    public void setPageAnimator(PageAnimator pageAnimator);

    public boolean hasPageAnimator();
}
