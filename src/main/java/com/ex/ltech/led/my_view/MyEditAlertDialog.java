/*
 * Creates the text field in code as the body's only child and wires OK to pass the field's text to
 * the listener. The button fields stay null until show(), because the dialog builds its buttons
 * only then, so callers that colour them must do so after showing it. Cancel has a null handler,
 * so the listener hears only of OK.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

/**
 * Asks for a new name: a text field over cancel and OK. OK closes the dialog and hands the typed
 * text to the {@link MyOnClickListener}; cancel only closes it. The field and, once shown, the two
 * buttons are public so callers can fill and colour them.
 */
public class MyEditAlertDialog extends AlertDialog {

    public EditText et_my_edit_alertdialog;
    /** The buttons; set when the dialog shows. */
    public TextView rv_my_edit_alertdialog_cancle;
    public TextView rv_my_edit_alertdialog_ok;
    private MyOnClickListener mMyOnClickListener;

    public MyEditAlertDialog(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setPadding(pad, pad, pad, 0);
        et_my_edit_alertdialog = new EditText(context);
        // Keeps the name on one row; Enter cannot insert a line break.
        et_my_edit_alertdialog.setSingleLine(true);
        body.addView(et_my_edit_alertdialog, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setTitle(R.string.rename);
        setView(body);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mMyOnClickListener != null) {
                    // The text is trimmed, so " Lamp " arrives as "Lamp" and text of only spaces
                    // arrives as an empty string. The view passed is the OK button stored in
                    // show().
                    mMyOnClickListener.onMyEditAlertDialogBtnClick(rv_my_edit_alertdialog_ok,
                            et_my_edit_alertdialog.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // getButton returns null before the dialog has been shown, which is why these lookups come
        // after super.show().
        rv_my_edit_alertdialog_cancle = getButton(BUTTON_NEGATIVE);
        rv_my_edit_alertdialog_ok = getButton(BUTTON_POSITIVE);
        et_my_edit_alertdialog.requestFocus();
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        mMyOnClickListener = listener;
    }

    /** Told the text confirmed with OK. */
    public interface MyOnClickListener {
        void onMyEditAlertDialogBtnClick(View view, String text);
    }
}
