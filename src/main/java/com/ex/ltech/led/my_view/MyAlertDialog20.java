/*
 * Wires three buttons in the constructor. Query again and delete each map to a fixed index that
 * report passes to the listener, while cancel has no handler. When no listener is set, any press
 * only closes the dialog.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ex.ltech.led.R;

/**
 * Shown when the devices' states did not come back in time: the user can query them again
 * (index 0), delete the unanswering device (index 1) or just close the dialog.
 */
public class MyAlertDialog20 extends AlertDialog {

    private MyOnClickListener mMyOnClickListener;

    public MyAlertDialog20(Context context) {
        super(context);
        setTitle(R.string.tips);
        setMessage(context.getString(R.string.req_time_out));
        setButton(BUTTON_POSITIVE, context.getString(R.string.query_again), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index is fixed per button rather than taken from which, so callers rely on 0
                // and 1 staying as they are.
                report(0);
            }
        });
        setButton(BUTTON_NEUTRAL, context.getString(R.string.del), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(1);
            }
        });
        // Cancel has a null handler, so the listener is never told about it.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }

    private void report(int index) {
        if (mMyOnClickListener != null) {
            mMyOnClickListener.onClick(index);
        }
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        mMyOnClickListener = listener;
    }

    /** Told the choice: 0 query again, 1 delete. */
    public interface MyOnClickListener {
        void onClick(int index);
    }
}
