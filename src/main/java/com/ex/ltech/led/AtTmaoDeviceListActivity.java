/*
 * Shows a plain text list of every device DeviceManage holds, one row per device in that manager's
 * order, under a title bar with a back button. Names are read once in onCreate, so a rename made
 * while the screen is open shows only after it is reopened.
 */
package com.ex.ltech.led;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ex.ltech.led.acti.MyBaseActivity;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory-mode list of the devices for the Tmall speaker: the app's devices by name, as the home
 * list keeps them, under a title bar; AtEchoDeviceListActivity reuses it with its own title.
 */
public class AtTmaoDeviceListActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (Device device : DeviceManage.getInstance().getDevices()) {
            // a name the device reported wins over the product's default name
            String name = UserFerences.getUserFerences(this).spFerences.getString("dName" + device.getMacAddress(), "");
            // The lookup defaults to "", so a device with no "dName" + MAC entry shows
            // Device.getDefaultName for its product id.
            names.add(TextUtils.isEmpty(name) ? Device.getDefaultName(device.getXDevice().getProductId()) : name);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.tmao_device_list);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        // Closes the screen after the base class's handling; no result is set.
        super.onMenu();
        finish();
    }
}
