/*
 * Builds its body in code: a centred black title above a single-line EditText, wrapped in a
 * vertical LinearLayout that becomes the AlertDialog view. Both buttons share one factory that
 * checks the current listener when clicked, so setListener works before or after show. show clears
 * the window flags that would keep the soft keyboard away and focuses the field.
 * setCancelable(false) leaves the two buttons as the only way to close the dialog.
 */
package com.ex.ltech.hongwai.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

/**
 * Asks for one line of text under a title. OK hands the typed text to
 * {@link OnListener#onOkBtnClick}, cancel calls {@link OnListener#onCancelBtnClick}; both close
 * the dialog. Title and listener may be set while it shows.
 */
public class EditDialog extends AlertDialog {

    private final TextView mTvTitle;
    private final EditText mEtContent;
    private OnListener mListener;

    public EditDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, used on the left, top and right only. The buttons sit directly below
        // the field.
        int pad = (int) (20 * density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, 0);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setGravity(Gravity.CENTER);
        body.addView(mTvTitle);
        mEtContent = new EditText(context);
        mEtContent.setSingleLine(true);
        body.addView(mEtContent);
        setView(body);
        // The back key and outside taps do not close the dialog, so a button always decides the
        // outcome.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_ok), getButtonListener(BUTTON_POSITIVE));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), getButtonListener(BUTTON_NEGATIVE));
    }

    public EditDialog setBtnCancelText(String text) {
        // Setting the button again with a fresh listener keeps the click behaviour when only the
        // label changes.
        setButton(BUTTON_NEGATIVE, text, getButtonListener(BUTTON_NEGATIVE));
        return this;
    }

    public EditDialog setBtnOkText(String text) {
        setButton(BUTTON_POSITIVE, text, getButtonListener(BUTTON_POSITIVE));
        return this;
    }

    /** Title size in sp. */
    public EditDialog setTitleTextSize(int sp) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title goes into the custom TextView rather than the AlertDialog title bar, so no
        // second title appears.
        mTvTitle.setText(title);
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show because the window is set up there. Without it the EditText cannot
        // open the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtContent.requestFocus();
    }

    /** The click handler of a button: it reads mListener when clicked. */
    private OnClickListener getButtonListener(final int which) {
        return new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int w) {
                // With no listener the dialog still closes on either button. Only the callback is
                // skipped.
                if (mListener == null) {
                    return;
                }
                if (which == BUTTON_POSITIVE) {
                    // The text is trimmed, so "  abc " arrives as "abc" and only spaces arrive as
                    // an empty string.
                    mListener.onOkBtnClick(mEtContent.getText().toString().trim());
                } else {
                    mListener.onCancelBtnClick();
                }
            }
        };
    }

    /** Told which button closed the dialog, with the text typed for OK. */
    public interface OnListener {
        void onOkBtnClick(String editText);

        void onCancelBtnClick();
    }
}
