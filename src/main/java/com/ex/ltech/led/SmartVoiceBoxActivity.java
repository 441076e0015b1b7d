/*
 * Shows only the common title bar on a white background. The bar's back button closes the screen
 * after the base class's own handling.
 */
package com.ex.ltech.led;

import android.os.Bundle;

import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * The smart-speaker entry of the drawer: a screen with its title bar.
 */
public class SmartVoiceBoxActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.voice_box);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}
