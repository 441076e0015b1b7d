/*
 * Keeps the two pager settings in plain fields that the PagerController methods read and write.
 * Nothing here acts on them, so code that swipes or animates pages must query these getters.
 */
package com.lorveren.app;

import androidx.fragment.app.FragmentActivity;

import com.lorveren.animator.PageAnimator;

/**
 * Base activity that keeps the {@link PagerController} settings: whether the page may be swiped
 * back (allowed at first) and the page animator, if any.
 */
public class MasterActivity extends FragmentActivity implements PagerController {

    /**
     * Starts true, so swiping back works until allowSwipeBack(false) is called.
     */
    private boolean mAllowSwipeBack = true;
    private PageAnimator mPageAnimator;

    @Override
    public void allowSwipeBack(boolean allow) {
        mAllowSwipeBack = allow;
    }

    @Override
    public boolean allowSwipeBack() {
        return mAllowSwipeBack;
    }

    @Override
    public PageAnimator getPageAnimator() {
        return mPageAnimator;
    }

    @Override
    public void setPageAnimator(PageAnimator pageAnimator) {
        mPageAnimator = pageAnimator;
    }

    /**
     * True only while a non-null animator is set, so setting null turns this back to false.
     */
    @Override
    public boolean hasPageAnimator() {
        return mPageAnimator != null;
    }
}
