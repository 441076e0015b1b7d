/*
 * Checks rules kept in the vo classes rather than in screens. These are the text built for a
 * wireless sensor rule, the lookup of its trigger device, default key switch channels, group
 * storage and the gateway registration request. Strings are compared against the app's own
 * resources through the application context, so the assertions follow whatever locale the
 * resources resolve to. Device fixtures come from light, which fills both the outer device and its
 * nonIrDevice.
 */
package com.ex.ltech.hongwai.vo;

import android.content.Context;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import io.xlink.wifi.sdk.XDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules kept in the vo classes: sensor rule text, switch channels, groups, gateway JSON. */
@RunWith(RobolectricTestRunner.class)
public class VoLogicTest {
    /**
     * The running application, so string lookups read the real resources.
     */
    private final Context ctx = MyApp.getApp();

    /**
     * Sets the type on both the device and its nonIrDevice, since the trigger lookups read the
     * inner fields. The outer id is the inner id plus 1000, so id 1 gives 1001.
     */
    private static MyRcDevice light(int type, int id, String name) {
        MyRcDevice device = new MyRcDevice();
        device.mType = type;
        device.mName = name;
        device.nonIrDevice.mType = type;
        device.nonIrDevice.nonIrDeviceId = id;
        device.setId(1000 + id);
        return device;
    }

    @Test
    public void sensorRuleTextShowsTimeFrequencyAndDays() {
        WirelessSensorVo rule = new WirelessSensorVo();
        // With no times set, the rule text falls back to the trigger_time_tip string.
        assertEquals(ctx.getString(R.string.trigger_time_tip), rule.getTriggerTimeString(ctx));
        rule.setStartHour(8);
        rule.setStartMin(5);
        rule.setEndHour(18);
        rule.setEndMin(30);
        rule.setFrequency(WirelessSensorVo.TriggerFrequency.ONCE);
        // 0x7F sets all seven day bits, so the text reads every day; times are zero-padded to two
        // digits, as in 08:05.
        rule.setStartWeek(0x7F);
        assertEquals("08:05-18:30  " + ctx.getString(R.string.frequency_once) + "  " + ctx.getString(R.string.evey_day),
                rule.getTriggerTimeString(ctx));
        // 0x05 sets bits 0 and 2 only, which become "one" and "three" joined by a dot.
        rule.setStartWeek(0x05);
        assertEquals(ctx.getString(R.string.one) + "." + ctx.getString(R.string.three), rule.getTriggerWeekString(ctx));
    }

    @Test
    public void theTriggerDeviceIsFoundByTypeAndId() {
        MyRcDevices devices = new MyRcDevices();
        devices.myRcDevices.add(light(12, -123, "ct lamp"));
        devices.myRcDevices.add(light(132, 133, "socket"));
        devices.myRcDevices.add(light(11, 7, "k2 switch"));
        WirelessSensorVo rule = new WirelessSensorVo();

        rule.setTriggerType(WirelessSensorVo.TriggerType.LIGHT);
        // The second byte, (byte) 133, is -123 when read as signed and matches the ct lamp's id
        // -123. Being first in the list, the lamp is returned.
        rule.setCtlData(new byte[]{0, (byte) 133});
        assertSame(devices.myRcDevices.get(0), rule.getTriggerDevice(devices));
        assertEquals("ct lamp", rule.getTriggerString(ctx, devices));

        devices.myRcDevices.remove(0);
        // With the lamp removed, the same bytes now return the socket, id 133, which is now first
        // in the list.
        assertSame(devices.myRcDevices.get(0), rule.getTriggerDevice(devices));

        rule.setTriggerType(WirelessSensorVo.TriggerType.K1K2RF);
        // For K1K2RF the first byte, 7, selects the k2 switch.
        rule.setCtlData(new byte[]{7, 0});
        assertEquals("k2 switch", rule.getTriggerString(ctx, devices));

        rule.setTriggerType(WirelessSensorVo.TriggerType.TK_PANEL);
        // No panel is in the list, so the lookup gives null and the text falls back to
        // select_trigger_tip.
        assertNull(rule.getTriggerDevice(devices));
        assertEquals(ctx.getString(R.string.select_trigger_tip), rule.getTriggerString(ctx, devices));
    }

    @Test
    public void keySwitchIconsGiveOneTwoOrFourChannels() {
        // Icon numbers 26 to 29 give 0, 1, 2 and 4 default channels, and the fourth channel of
        // icon 29 is named way_4.
        assertEquals(0, KeySwitchChannelVo.getDefaultList(ctx, 26).size());
        assertEquals(1, KeySwitchChannelVo.getDefaultList(ctx, 27).size());
        assertEquals(2, KeySwitchChannelVo.getDefaultList(ctx, 28).size());
        assertEquals(ctx.getString(R.string.way_4), KeySwitchChannelVo.getDefaultList(ctx, 29).get(3).getName());
    }

    @Test
    public void aGroupIsReplacedByIdAndKept() {
        // The MAC is set before the first read, and the group store must then be empty.
        MyApp.deviceMacAddress = "ACCF23005801";
        assertEquals(0, LightGroups.getGroupDevices().myRcDevices.size());
        MyRcDevices groups = new MyRcDevices();
        // A device whose id is already present replaces that entry in place. So "kitchen lights"
        // takes position 0 and the count stays 2.
        LightGroups.saveGroup(groups, light(132, 1, "kitchen"));
        LightGroups.saveGroup(groups, light(133, 2, "hall"));
        LightGroups.saveGroup(groups, light(132, 1, "kitchen lights"));
        // Read back through getGroupDevices rather than from groups, so the replacement must also
        // be kept.
        MyRcDevices stored = LightGroups.getGroupDevices();
        assertEquals(2, stored.myRcDevices.size());
        assertEquals("kitchen lights", stored.myRcDevices.get(0).mName);
    }

    @Test
    public void theGatewayRegistrationCarriesTheDeviceFields() throws Exception {
        XDevice gateway = new XDevice("160fa8b575e303e9160fa8b575e31601", "ACCF23005802");
        gateway.setAddress(InetAddress.getByName("127.0.0.1"), 5987);
        // setData copies the MAC, the product id and the port 5987 from the XDevice into the JSON
        // held in param, which must also contain 8888.
        String json = new AddGatewayReq("user", "ACCF23005802", "hall").setData(gateway).param;
        assertTrue(json, json.contains("ACCF23005802") && json.contains("160fa8b575e303e9160fa8b575e31601")
                && json.contains("8888") && json.contains("5987"));

        // a device without an address leaves the request without data
        assertNull(new AddGatewayReq().setData(new XDevice("p", "ACCF23005803")).param);
    }
}
