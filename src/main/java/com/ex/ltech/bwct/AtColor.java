package com.ex.ltech.bwct;

import android.os.Bundle;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.util.SharedPreferencesUtil;

/**
 * Screen of the black-and-white colour-temperature light.
 * NewBusiness.skip opens it for the device just connected; it shows that device's name (stored
 * as "dname" when the row was tapped) in its title bar.
 */
public class AtColor extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        String name = SharedPreferencesUtil.queryValue("dname");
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
