/*
 * Builds its body in code: a vertical layout with 20 dp padding on the top and sides holds the
 * text view, and is set as the dialog's view. Both buttons go through report, which looks up the
 * pressed button view and passes it, with an OK flag, to the listener if one is set. Subclasses
 * extend the body through the protected layout.
 */
package com.ex.ltech.led.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

/**
 * A yes/no question: a line of text over cancel and OK buttons. Either button closes the dialog
 * and tells the {@link MyOnClickListener} which one it was; the text may be set while it shows.
 */
public class MyAlertDialog extends AlertDialog {

    /**
     * Protected so subclasses can add rows; MyAlertDialog14 uses it to put the version above the
     * text.
     */
    protected final LinearLayout mBody;
    private final TextView mTvContent;
    private MyOnClickListener mMyOnClickListener;

    public MyAlertDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        mBody = new LinearLayout(context);
        mBody.setOrientation(LinearLayout.VERTICAL);
        mBody.setPadding(pad, pad, pad, 0);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setTextColor(Color.DKGRAY);
        mBody.addView(mTvContent);
        setView(mBody);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(which, false);
            }
        });
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(which, true);
            }
        });
    }

    private void report(int which, boolean isOk) {
        if (mMyOnClickListener != null) {
            // which identifies the pressed button, so getButton returns that button's view.
            mMyOnClickListener.onClick(getButton(which), isOk);
        }
    }

    /**
     * Works before or while the dialog shows, since the text view exists from construction.
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        mMyOnClickListener = listener;
    }

    /** Told which button closed the dialog: the button and whether it was OK. */
    public interface MyOnClickListener {
        void onClick(View view, boolean isOk);
    }
}
