/*
 * Sets no layout before setViewTitle, so the bar is inflated into an empty screen, then styled
 * white with a back icon and a bottom line.
 */
package com.ex.ltech.led.acti;

import android.os.Bundle;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.util.SharedPreferencesUtil;

/**
 * A device's screen that NewBusiness.skip opens for the device just connected: it shows that
 * device's name (stored as "dname" when the row was tapped, else the product's default name) in
 * its title bar, and the back key closes it.
 */
public class NamedDeviceActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        String name = SharedPreferencesUtil.queryValue("dname");
        // Example: with an empty stored name, the title falls back to the default name for
        // MyApp.devicePid.
        setTiTleText(name.length() > 0 ? name : Device.getDefaultName(MyApp.devicePid));
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}
