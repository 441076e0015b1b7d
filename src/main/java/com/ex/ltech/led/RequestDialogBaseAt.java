/*
 * Subclasses show the dialog obtained from getDialog() and close it with dismiss(). The dialog is
 * created on first use and kept for the screen's life, and onDestroy closes it as well.
 */
package com.ex.ltech.led;

import android.app.ProgressDialog;

import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * Base of the screens that wait on the gateway behind a progress dialog: {@link #getDialog()}
 * gives the screen's one dialog, {@link #dismiss()} closes it.
 */
public class RequestDialogBaseAt extends MyBaseActivity {
    private ProgressDialog dialog;

    public ProgressDialog getDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.data_req));
            // Touches outside do not close it. Back can still cancel it, since a ProgressDialog
            // stays cancelable by default.
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so that a showing dialog does not outlive the window it is
        // attached to.
        dismiss();
        super.onDestroy();
    }
}
