/*
 * Callback taking one untyped object argument when something is dismissed.
 */
package com.ex.ltech.hongwai.view.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object object);
}
