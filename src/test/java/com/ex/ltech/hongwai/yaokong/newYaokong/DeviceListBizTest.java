/*
 * Tests DeviceListBiz's voice-box sync, handVoiceBox$Device, and its position sort. The sync tests
 * store rows in a GatewayRig and toggle the static RcConstant.IsPingOk flag to control whether the
 * cloud is reachable. They then count how many times the SynRemoteDeviceListener is called and
 * check that the stored list survives.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.SynRemoteDeviceListener;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManagerTest.uploaded;
import static org.junit.Assert.assertEquals;

/** The voice-box sync of the device list when the cloud cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListBizTest {

    @Rule
    public final TestCloud cloud = new TestCloud();

    @After
    public void tearDown() {
        // The flag is static, so it is cleared here so it cannot leak into other tests.
        RcConstant.IsPingOk = false;
    }

    @Test
    public void withoutTheCloudTheListStaysAndTheCallerIsToldAtOnceIfItListens() {
        RcConstant.IsPingOk = false;
        GatewayRig rig = GatewayRig.connect();
        // the reachability check the app starts with lands before the cloud is taken away
        TestCloud.waitFor(() -> RcConstant.IsPingOk);
        rig.store(GatewayRig.device(11001, 26, 6, "strip"));
        RcConstant.IsPingOk = false;
        DeviceListBiz biz = new DeviceListBiz(MyApp.getApp()).initNonRoomConfig();
        final int[] told = new int[1];
        biz.handVoiceBox$Device(new SynRemoteDeviceListener() {
            @Override
            public void onSynRemoteDeviceOk() {
                told[0]++;
            }
        });
        // With no cloud, the listener is called once and synchronously, before handVoiceBox$Device
        // returns.
        assertEquals(1, told[0]);
        // RoomBiz resets the voice-box list this way, with no listener
        biz.handVoiceBox$Device(null);
        MyRcDevices stored = rig.stored();
        assertEquals(1, biz.getMyRcDevices().size());
        // The stored gateway list keeps its one strip.
        assertEquals(11001L, stored.myRcDevices.get(0).getId());
    }

    /** A cloud row the list cannot read still ends the sync, so the caller's wait ends. */
    @Test
    public void aCloudRowThatIsNotADeviceStillEndsTheSync() throws Exception {
        GatewayRig rig = GatewayRig.connect();
        TestCloud.waitFor(() -> RcConstant.IsPingOk);
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000007");
        // Uploads the device and returns its cloud id, which the post below rewrites.
        long id = uploaded(GatewayRig.device(7, 10, 7, "hall"), "hall switch");
        // another phone's app rewrote the row's data in a form this one cannot read
        TestCloud.post("/voicebox/api?method=ysnetwork.base.user.device.updatesubdevice",
                "{\"usercode\":\"13800000007\",\"deviceid\":" + id + ",\"device_data\":\"[1,2]\"}");
        rig.store(GatewayRig.device(11001, 26, 6, "strip"));
        DeviceListBiz biz = new DeviceListBiz(MyApp.getApp()).initNonRoomConfig();
        final int[] told = new int[1];
        biz.handVoiceBox$Device(new SynRemoteDeviceListener() {
            @Override
            public void onSynRemoteDeviceOk() {
                told[0]++;
            }
        });
        TestCloud.waitFor(() -> told[0] > 0);
        // The extra idle gives a second callback time to arrive; exactly one is expected.
        GatewayRig.idleFor(1000);
        assertEquals(1, told[0]);
    }

    /** Devices that were never reordered keep the order they came in. */
    @Test
    public void devicesWithTheSamePlaceKeepTheirOrderWhenSorted() {
        ArrayList<MyRcDevice> list = new ArrayList<MyRcDevice>();
        list.add(GatewayRig.device(1, 2, 0, "A"));
        list.add(GatewayRig.device(2, 2, 0, "B"));
        list.add(GatewayRig.device(3, 2, 0, "C"));
        // Collections.sort is stable, so rows the comparator rates equal keep their order: A stays
        // first and C stays last.
        Collections.sort(list, new DeviceListBiz(MyApp.getApp()).new SortByPositionInRoomList());
        assertEquals("A", list.get(0).mName);
        assertEquals("C", list.get(2).mName);
    }
}
