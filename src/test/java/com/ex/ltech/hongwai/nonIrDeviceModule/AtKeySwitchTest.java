/*
 * Stores a key switch with its default channel list and opens its screen, which queries the
 * gateway. It then checks that the 13F2 reply is parsed into the stored channels: scene links,
 * light links with a function, and touch-panel links with a panel channel.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.KeySwitchChannelVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The key-switch screen asks the gateway for its channel links and stores the reply. */
@RunWith(RobolectricTestRunner.class)
public class AtKeySwitchTest {

    @Test
    public void queriesTheChannelsAndStoresTheLinksTheGatewayReports() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice sw = GatewayRig.device(1001, 29, 5, "hall");
        // The default channel list gives the reply's records stored channels to fill.
        sw.nonIrDevice.keySwitchChannelVos.addAll(KeySwitchChannelVo.getDefaultList(MyApp.getApp(), 29));
        rig.store(sw);

        Robolectric.buildActivity(AtKeySwitch.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 1001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup();
        ShadowLooper.idleMainLooper();
        // Opening sends the same channel query three times before any reply.
        assertEquals(Arrays.asList("0513F2", "0513F2", "0513F2"), rig.commands());

        // 3 leading bytes, then channel records: scene 7 / light 9 fun 3 / touch panel 5 key 3 / none
        rig.reply("13F2", "000000" + "010700" + "020903" + "035301" + "000000");
        // Each record is three bytes. The asserts read 53 as device 5 and channel 3, and the final
        // 000000 leaves channel 4 at the default associate type.
        List<KeySwitchChannelVo> ch = rig.stored().myRcDevices.get(0).nonIrDevice.keySwitchChannelVos;
        assertEquals(1, ch.get(0).getAssociateType());
        assertEquals(7, ch.get(0).getSceneNum());
        assertEquals(1, ch.get(1).getDeviceType());
        assertEquals(9, ch.get(1).getDeviceNum());
        assertEquals(3, ch.get(1).getFunNum());
        assertEquals(2, ch.get(2).getDeviceType());
        assertEquals(5, ch.get(2).getDeviceNum());
        assertEquals(3, ch.get(2).getPanelChannel());
        assertEquals(new KeySwitchChannelVo().getAssociateType(), ch.get(3).getAssociateType());
    }
}
