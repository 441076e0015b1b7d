package com.ex.ltech.led;

import android.os.Bundle;

import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * Factory-mode list of the devices for the Tmall speaker: a screen with its title bar, which
 * AtEchoDeviceListActivity reuses with its own title.
 */
public class AtTmaoDeviceListActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.tmao_device_list);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}
