/*
 * Wraps the platform seek bar so listeners receive this class rather than a plain SeekBar. The
 * constructor installs one internal bridge listener for good. Each of the bridge's three callbacks
 * passes its event on to whatever OnProgressChangeListener is set at that moment; until one is
 * set, events are dropped.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over whole steps 0..100 (the layout's android:max may change the top) that reports
 * to an {@link OnProgressChangeListener}: each change, and the start and end of a drag.
 */
public class DiscreteSeekBar extends SeekBar {

    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bridge is installed through super so it is in place from construction. A later call
        // to setOnSeekBarChangeListener would replace it and stop all forwarding.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    // fromUser passes through as the platform gives it: true for a drag, false for
                    // progress set in code.
                    mListener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    /** Told each progress change and the start and end of a drag. */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }
}
