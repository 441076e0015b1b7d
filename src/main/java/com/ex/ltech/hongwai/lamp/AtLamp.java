/*
 * Shows an empty frame under the base activity's title bar with a white background, a bottom line,
 * a back icon and the atmosphere-lamp title.
 */
package com.ex.ltech.hongwai.lamp;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * The gateway's atmosphere lamp, or a sub-control's (extras {@code isSubControlKey},
 * {@code subControlIdKey}). Its callers wait for nothing: the screen shows its title bar.
 */
public class AtLamp extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.lbl_atmosphere_lamp);
    }

    @Override
    protected void onMenu() {
        // Closes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }
}
