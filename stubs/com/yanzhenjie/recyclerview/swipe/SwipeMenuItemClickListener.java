/*
 * Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener. The served 1.1.4
 * release of this library is built on the pre-androidx RecyclerView and cannot take the androidx
 * adapters and layout managers the code passes, so this interface is written from the app's
 * callers.
 */
package com.yanzhenjie.recyclerview.swipe;

/** Hears a tap on a swipe menu button; the bridge tells which row, side and button. */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
