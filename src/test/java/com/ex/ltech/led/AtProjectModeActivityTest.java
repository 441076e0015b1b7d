/*
 * Tests that the factory-mode screen's two rows start the Tmall and Echo device lists. It then
 * builds the Echo list from the started Intent and checks its own title, and that it shows the
 * Wi-Fi strip registered in DeviceManage under its saved name.
 */
package com.ex.ltech.led;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ex.ltech.hongwai.GatewayRig;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Factory mode opens the Tmall list and the Echo list, which lists the same devices under its own title. */
@RunWith(RobolectricTestRunner.class)
public class AtProjectModeActivityTest {

    @Test
    public void rowsOpenTheTwoDeviceLists() {
        XDevice strip = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23001501");
        // The device must be in DeviceManage and have a saved name before the lists are built,
        // since the Echo list shows it by that name.
        DeviceManage.getInstance().addDevice(strip);
        MyApp.getApp().saveSingleWifiDeviceName(strip.getMacAddress(), "Desk strip");
        AtProjectModeActivity at = Robolectric.buildActivity(AtProjectModeActivity.class).setup().get();
        at.findViewById(R.id.rl_1).performClick();
        assertEquals(AtTmaoDeviceListActivity.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
        at.findViewById(R.id.rl_2).performClick();
        Intent echo = shadowOf(at).getNextStartedActivity();
        assertEquals(AtEchoDeviceListActivity.class.getName(), echo.getComponent().getClassName());

        // Built with the started Intent so the list gets the same extras as from the factory
        // screen.
        AtEchoDeviceListActivity list = Robolectric.buildActivity(AtEchoDeviceListActivity.class, echo).setup().get();
        assertEquals(list.getString(R.string.echo_device_list),
                ((TextView) list.findViewById(R.id.tv_title_view_title)).getText().toString());
        View content = list.findViewById(android.R.id.content);
        // Lays out the content so the list's rows exist before their texts are searched.
        GatewayRig.layout(content);
        assertTrue(GatewayRig.hasText(content, "Desk strip"));
    }
}
