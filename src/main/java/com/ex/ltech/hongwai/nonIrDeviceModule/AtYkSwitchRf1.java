/*
 * Builds one row of on and off buttons for each way and sends the way's load code three times on
 * each tap. getWayCount decides how many rows are built, so a subclass adds ways by overriding it.
 * LOAD_CODES and WAY_NAMES are indexed by way and hold two entries, which caps the count at 2.
 * Each tap also stores the way's state in irPanelSwitch1 or irPanelSwitch2, to be saved on back.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

/**
 * One-way RF switch (device type 10): on and off for its way, sent as the device list's switch
 * row sends them (load code 226 on, 194 off). Settings open AtRcSet; back saves a changed switch
 * and answers 110000. The two-way switch adds a second way.
 */
public class AtYkSwitchRf1 extends RcSetDeviceAt {

    /** onOffK1RFAndK2RF's load codes, by way: on and off. */
    private static final int[][] LOAD_CODES = {{226, 194}, {227, 195}};
    private static final int[] WAY_NAMES = {R.string.way_1, R.string.way_2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDevice();
        LinearLayout content = newColumn();
        // getWayCount is called during onCreate, so an override must not rely on state set later.
        for (int way = 0; way < getWayCount(); way++) {
            TextView name = new TextView(this);
            name.setText(WAY_NAMES[way]);
            content.addView(name);
            LinearLayout keys = new LinearLayout(this);
            keys.addView(wayButton(way, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            keys.addView(wayButton(way, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            content.addView(keys, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        showDeviceScreen(content);
    }

    protected int getWayCount() {
        return 1;
    }

    private Button wayButton(final int way, final boolean on) {
        Button button = new Button(this);
        button.setText(on ? R.string.lbl_on : R.string.lbl_off);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (way == 0) {
                    // Any way index other than 0 is stored as the second way.
                    rcDevice.nonIrDevice.irPanelSwitch1 = on;
                } else {
                    rcDevice.nonIrDevice.irPanelSwitch2 = on;
                }
                isStateChange = true;
                // Column 0 is the on code and column 1 the off code: way 1 on sends 226, and way 2
                // off sends 195.
                cracySend(cmd.onOffK1RFAndK2RF(rcDevice.nonIrDevice.nonIrDeviceId, LOAD_CODES[way][on ? 0 : 1]), 3);
            }
        });
        return button;
    }
}
