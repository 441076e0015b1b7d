/*
 * Adds a bold version line to the parent's body in the constructor. setVersion fills that line,
 * and the inherited setContent and listener work as before.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The firmware upgrade question: the yes/no dialog of {@link MyAlertDialog} with the new version
 * shown in bold above the text.
 */
public class MyAlertDialog14 extends MyAlertDialog {

    private final TextView mTvVersion;

    public MyAlertDialog14(Context context) {
        super(context);
        mTvVersion = new TextView(context);
        mTvVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvVersion.setTextColor(Color.BLACK);
        mTvVersion.getPaint().setFakeBoldText(true);
        mTvVersion.setPadding(0, 0, 0, (int) (10 * context.getResources().getDisplayMetrics().density));
        // Index 0 places the version before the content text view the parent added. The 10 dp
        // bottom padding keeps the two apart.
        mBody.addView(mTvVersion, 0);
    }

    public void setVersion(String version) {
        mTvVersion.setText(version);
    }
}
