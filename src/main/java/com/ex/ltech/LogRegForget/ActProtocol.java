package com.ex.ltech.LogRegForget;

import android.os.Bundle;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * Shows the user agreement and privacy policy that the privacy dialog and the drawer link to.
 */
public class ActProtocol extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_protocol);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.protocol_part1);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}
