package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A remote-control key: an icon above its name. The icon and name come from the layout's
 * {@code android:src} and {@code android:text} (or from {@link #setMyIc} and {@link #setMyText});
 * the name is the key's name, which a long press hands to the
 * {@link ImageTextButtonLongClickListener} so the screen can learn a code for that key.
 */
public class ImageTextButton extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView mIcon;
    private final TextView mText;
    private ImageTextButtonLongClickListener mLongClickListener;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (src != 0) {
                mIcon.setImageResource(src);
            }
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                mText.setText(textRes);
            } else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) {
                mText.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener == null) {
                    return false;
                }
                mLongClickListener.onImageTextButtonLongClick(mText.getText().toString());
                return true;
            }
        });
    }

    public void setMyIc(int res) {
        mIcon.setImageResource(res);
    }

    public void setMyText(int strRes, int color) {
        mText.setText(strRes);
        mText.setTextColor(color);
    }

    public void setImageTextButtonLongClickListener(ImageTextButtonLongClickListener listener) {
        mLongClickListener = listener;
    }
}
