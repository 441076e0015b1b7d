package com.ex.ltech.hongwai.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

/**
 * A result tip: an icon, a bold title, a line of text and one confirm button. Confirming closes
 * the dialog and then calls the {@link OnCallBack}, if any. Every setter also works while the
 * dialog is showing, so one dialog can be reused for several results.
 */
public class TipDialog extends AlertDialog {

    private final ImageView mIvIcon;
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private String mConfirmText;
    private OnCallBack mOnCallBack;

    public TipDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(pad, pad, pad, 0);
        mIvIcon = new ImageView(context);
        body.addView(mIvIcon);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(0, pad / 2, 0, 0);
        body.addView(mTvTitle);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvContent.setTextColor(Color.DKGRAY);
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setPadding(0, pad / 2, 0, 0);
        body.addView(mTvContent);
        setView(body);
        setCancelable(false);
        mConfirmText = context.getString(R.string.str_ok);
        setButton(BUTTON_POSITIVE, mConfirmText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnCallBack != null) {
                    mOnCallBack.onConfirm();
                }
            }
        });
    }

    public void setTipIcon(int res) {
        mIvIcon.setImageResource(res);
    }

    public void setTipTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTipContent(String content) {
        mTvContent.setText(content);
    }

    public void setConfirmText(String text) {
        mConfirmText = text;
        Button button = getButton(BUTTON_POSITIVE);
        if (button != null) {
            button.setText(text);
        }
    }

    /** With null, confirming only closes the dialog. */
    public void setOnCallBack(OnCallBack onCallBack) {
        mOnCallBack = onCallBack;
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_POSITIVE).setText(mConfirmText);
    }

    /** Told that the user confirmed the tip. */
    public interface OnCallBack {
        void onConfirm();
    }
}
