package com.ex.ltech.hongwai.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ex.ltech.led.R;

/**
 * Told when a pairing search found nothing: offers to search again (positive) or to give up
 * (negative). Either button closes the dialog before the listener hears it.
 */
public class FailTipsDialog extends AlertDialog {

    private OnListener mListener;

    public FailTipsDialog(Context context) {
        super(context);
        setTitle(R.string.pair_fail);
        setMessage(context.getString(R.string.pair_timeout));
        setCancelable(false);
        setButton(BUTTON_POSITIVE, context.getString(R.string.repair), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onNegativeClick();
                }
            }
        });
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    /** Told which way the user went after the failed search. */
    public interface OnListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
