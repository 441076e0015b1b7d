/*
 * Reuses the AtTmaoDeviceListActivity screen unchanged except for its title, which is set after
 * the parent's onCreate.
 */
package com.ex.ltech.led;

import android.os.Bundle;

public class AtEchoDeviceListActivity extends AtTmaoDeviceListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTiTleTextRes(R.string.echo_device_list);
    }
}
