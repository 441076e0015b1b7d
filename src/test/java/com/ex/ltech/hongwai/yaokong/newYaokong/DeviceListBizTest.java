package com.ex.ltech.hongwai.yaokong.newYaokong;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.SynRemoteDeviceListener;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J36: the voice-box sync of the device list when the cloud cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListBizTest {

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
        assertEquals(1, told[0]);
        // RoomBiz resets the voice-box list this way, with no listener
        biz.handVoiceBox$Device(null);
        MyRcDevices stored = rig.stored();
        assertEquals(1, biz.getMyRcDevices().size());
        assertEquals(11001L, stored.myRcDevices.get(0).getId());
    }
}
