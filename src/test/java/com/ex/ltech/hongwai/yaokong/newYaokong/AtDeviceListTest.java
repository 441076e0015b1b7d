package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Intent;
import android.widget.ListView;

import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtKeySwitch;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.ListViewCameraMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34, J35, J37, J38: the old device list: stored rows, a row's quick control reaching the
 * gateway, camera rows, and opening a device's own screen by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class AtDeviceListTest {

    private GatewayRig rig;

    private AtDeviceList open() {
        rig = GatewayRig.connect();
        MyRcDevice rgb = GatewayRig.device(10001, 26, 6, "strip");
        rgb.nonIrDevice.onOff = true;
        rig.store(rgb, GatewayRig.device(10002, 27, 5, "switch"));
        return Robolectric.buildActivity(AtDeviceList.class).setup().get();
    }

    @Test
    public void tappingARowOpensTheScreenForItsType() {
        AtDeviceList at = open();
        ListView lv = at.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(AtKeySwitch.class.getName(), next.getComponent().getClassName());
        assertEquals(10002L, next.getLongExtra("IR_DEVICE_ID_KEY", -1));
        assertEquals("OP_AT_TYPE_EXIST", next.getStringExtra("OP_AT_TYPE_KEY"));
    }

    @Test
    public void aRowSwitchSendsTheLightOffThroughTheGateway() {
        AtDeviceList at = open();
        ListView lv = at.findViewById(R.id.lv);
        GatewayRig.layout(lv);
        lv.getChildAt(0).findViewById(R.id.switch_button).performClick();
        GatewayRig.idleFor(300);
        assertEquals(Collections.singletonList("04060100FFFFFFFF0000C6"), rig.commands());
        assertEquals(false, at.biz.getMyRcDevices().get(0).nonIrDevice.onOff);
    }

    @Test
    public void aCameraRowOpensItsSettingsAndATapOnItOpensNothing() {
        AtDeviceList at = open();
        at.biz.addCamera(at, Collections.singletonList(new Gson().fromJson("{\"deviceCode\":\"C123\",\"name\":\"door\"}", ChannelInfoVo.class)));
        assertEquals(36, at.biz.getMyRcDevices().get(2).mType);
        long cameraId = at.biz.getMyRcDevices().get(2).getId();

        EventBus.getDefault().post(new ListViewCameraMsg("set", 2, null));
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(AtRcSet.class.getName(), next.getComponent().getClassName());
        assertEquals(cameraId, next.getLongExtra("IR_DEVICE_ID_KEY", -1));

        at.biz.skip(at.biz.getMyRcDevices().get(2), 2);
        assertNull(shadowOf(at).getNextStartedActivity());
    }
}
