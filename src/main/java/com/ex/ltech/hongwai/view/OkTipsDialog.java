package com.ex.ltech.hongwai.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ex.ltech.led.R;

/**
 * Shown when a light answered the pairing: the user can switch it on and off to check it is the
 * right one, finish, or go through the pairing step again. The buttons do not close the dialog;
 * the listener decides.
 */
public class OkTipsDialog extends AlertDialog {

    private OnListener mListener;

    public OkTipsDialog(Context context) {
        super(context);
        setTitle(R.string.pair_success);
        setCancelable(false);
        // Clicks are wired in show(): AlertDialog's own handlers would close the dialog.
        setButton(BUTTON_NEUTRAL, context.getString(R.string.on_off), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.pair_ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.repair), (OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOnoff();
                }
            }
        });
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfigOk();
                }
            }
        });
        getButton(BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRepeatStep();
                }
            }
        });
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    /** Told which of the three choices the user took. */
    public interface OnListener {
        /** Toggle the paired light to check it. */
        void onOnoff();

        /** The light is right: finish pairing. */
        void onConfigOk();

        /** Go through the pairing step again. */
        void onRepeatStep();
    }
}
