package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A large choice button: a big icon above its name. Icon and name come from the layout's
 * {@code android:src} and {@code android:text}; the name is kept in {@link #mName}, which the DIY
 * key screen stores as the learnt key's name.
 */
public class ImageTextBigButton extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** The button's name as shown under the icon. */
    public String mName = "";

    private final ImageView mIcon;
    private final TextView mText;

    public ImageTextBigButton(Context context) {
        this(context, null);
    }

    public ImageTextBigButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int iconSize = (int) (56 * getResources().getDisplayMetrics().density);
        addView(mIcon, new LayoutParams(iconSize, iconSize));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (src != 0) {
                mIcon.setImageResource(src);
            }
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                mName = context.getString(textRes);
            } else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) {
                mName = attrs.getAttributeValue(ANDROID_NS, "text");
            }
            mText.setText(mName);
        }
    }

    public void setMyImageDrawable(int res) {
        mIcon.setImageResource(res);
    }

    public void setBtnTextColor(int color) {
        mText.setTextColor(color);
    }
}
