package com.lorveren.animator;

/**
 * How a page animates as it comes in or goes out; a {@link com.lorveren.app.PagerController}
 * keeps one. The app sets none, so pages use the default transitions.
 */
public interface PageAnimator {
}
