/*
 * Routes the base wheel's two hooks, a touch going down and an item being chosen, to one listener
 * set through setOnSelectListener; with no listener both hooks do nothing.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of {@link MyTimePickerView} for list rows: its listener also hears when a finger
 * comes down on it, so the row can hold back its own updates while the user turns the wheel.
 */
public class MyTimePickerView2 extends MyTimePickerView {

    /**
     * Null until setOnSelectListener is called, so both overrides check it and drop events that
     * come before that.
     */
    private onSelectListener mListener;

    public MyTimePickerView2(Context context) {
        super(context);
    }

    public MyTimePickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null silences both callbacks.
     */
    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTouchDown() {
        if (mListener != null) {
            mListener.onDown();
        }
    }

    @Override
    protected void performSelect(String text) {
        if (mListener != null) {
            mListener.onSelect(text);
        }
    }

    /** Told the item the wheel settled on, and when a drag begins. */
    public interface onSelectListener {
        void onSelect(String text);

        void onDown();
    }
}
