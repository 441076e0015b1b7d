/*
 * Builds the delete confirmation in the constructor from string resources. The listener is read
 * only when OK is pressed, so it may be set at any time before then.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ex.ltech.led.R;

/**
 * Asks before a DIY channel is deleted. Only OK reaches the {@link MyOnClickListener} (with the
 * OK button and an empty text: nothing is typed here); cancel just closes the dialog.
 */
public class DelChannelDialog extends AlertDialog {

    private MyOnClickListener mMyOnClickListener;

    public DelChannelDialog(Context context) {
        super(context);
        setTitle(R.string.tips);
        setMessage(context.getString(R.string.delete_tip_2));
        // With a null handler the button only closes the dialog, so the caller is never told about
        // cancel.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mMyOnClickListener != null) {
                    // getButton(which) returns the OK button view itself. The empty text only
                    // fills out the two-argument callback.
                    mMyOnClickListener.onMyEditAlertDialogBtnClick(getButton(which), "");
                }
            }
        });
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        mMyOnClickListener = listener;
    }

    /** Told that the user confirmed the deletion. */
    public interface MyOnClickListener {
        void onMyEditAlertDialogBtnClick(View view, String text);
    }
}
