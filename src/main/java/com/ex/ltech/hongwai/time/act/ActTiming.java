/*
 * Shows an empty FrameLayout under the shared title bar: white background, bottom line, back icon
 * and the "timing" title. The back menu closes the screen.
 */
package com.ex.ltech.hongwai.time.act;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * The timings of a gateway older than the IR 4.0 one (that one uses AtRoomTiming). Its caller
 * waits for nothing: the screen shows its title bar.
 */
public class ActTiming extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before the title calls, which set up the bar of the set layout.
        setContentView(new FrameLayout(this));
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.timing);
    }

    @Override
    protected void onMenu() {
        // Closes without setting any result.
        finish();
    }
}
