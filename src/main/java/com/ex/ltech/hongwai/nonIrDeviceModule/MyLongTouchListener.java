/*
 * Interface that adds nothing to View.OnTouchListener; implementers only supply onTouch.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

public interface  MyLongTouchListener extends View.OnTouchListener {
}
