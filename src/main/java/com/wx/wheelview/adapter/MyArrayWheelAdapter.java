/*
 * BaseWheelAdapter calls bindView for each visible row. The TextView is built once and reused when
 * the wheel passes it back, so only its text is set again.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter of plain texts: each row is one centred TextView showing its item, which the
 * wheel then styles as selected or not.
 */
public class MyArrayWheelAdapter extends BaseWheelAdapter<String> {

    private final Context mContext;

    public MyArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView row;
        // A recycled TextView keeps the gravity, size and padding it was built with. Any other
        // kind of view is ignored and a new row is built.
        if (convertView instanceof TextView) {
            row = (TextView) convertView;
        } else {
            row = new TextView(mContext);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // This is 8dp of vertical padding, for example 16 pixels at density 2.0, with the cast
            // truncating toward zero.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
        }
        row.setText(getItem(position));
        return row;
    }
}
