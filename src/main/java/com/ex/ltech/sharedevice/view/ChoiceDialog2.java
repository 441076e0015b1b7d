/*
 * Both button handlers reach the one listener through mConfirmClick and mCancelClick. These read
 * mOnClickListener only at click time, so the listener may be set after the buttons. The
 * constructor gives a default OK button, so every dialog shows at least a confirm.
 */
package com.ex.ltech.sharedevice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ex.ltech.led.R;

/**
 * A question with a confirm and, once its text is set, a cancel button; the setters chain and
 * must come before show(). Confirm and cancel close the dialog and then tell the
 * {@link OnClickListener}; leaving with the back key counts as cancel.
 */
public class ChoiceDialog2 extends AlertDialog {

    private OnClickListener mOnClickListener;

    private final DialogInterface.OnClickListener mConfirmClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mOnClickListener != null) {
                mOnClickListener.onConfirm();
            }
        }
    };

    private final DialogInterface.OnClickListener mCancelClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel();
            }
        }
    };

    public ChoiceDialog2(Context context) {
        super(context);
        // Outside touches do nothing, so the only ways out are the buttons and the back key.
        setCanceledOnTouchOutside(false);
        // Default confirm text; setConfirmText replaces this button but keeps the same handler.
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_ok), mConfirmClick);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Reuses the cancel handler, so back and the cancel button both end in onCancel;
                // the listener is null-checked there.
                mCancelClick.onClick(dialog, BUTTON_NEGATIVE);
            }
        });
    }

    public ChoiceDialog2 setTitleText(int title) {
        setTitle(title);
        return this;
    }

    public ChoiceDialog2 setTextContent(int content) {
        setMessage(getContext().getString(content));
        return this;
    }

    public ChoiceDialog2 setTextContent(String content) {
        setMessage(content);
        return this;
    }

    public ChoiceDialog2 setConfirmText(int text) {
        setButton(BUTTON_POSITIVE, getContext().getString(text), mConfirmClick);
        return this;
    }

    /** Adds the cancel button with this text. */
    public ChoiceDialog2 setCancelText(int text) {
        // Without this call the dialog has no cancel button, only the back key.
        setButton(BUTTON_NEGATIVE, getContext().getString(text), mCancelClick);
        return this;
    }

    public ChoiceDialog2 setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    /** Told whether the user confirmed or cancelled. */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
