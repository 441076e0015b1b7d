/*
 * Callbacks from RangeSeekBar. isFromUser tells touch changes apart from setValue, and isLeft is
 * always true because the bar has one thumb.
 */
package com.ex.ltech.led.my_view.rangeseekbar;

/**
 * Told about a {@link RangeSeekBar}: each value change, and the start and end of a drag.
 */
public interface OnRangeChangedListener {
    /** leftValue is the thumb's value; rightValue the top of the range. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
