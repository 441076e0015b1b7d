package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: the wireless-sensor screen queries the sensor's rule and stores what the gateway reports. */
@RunWith(RobolectricTestRunner.class)
public class AtWirelessSensorTest {

    @Test
    public void queriesTheSensorAndStoresItsRule() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice sensor = GatewayRig.device(4001, 30, 7, "door");
        sensor.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
        rig.store(sensor, GatewayRig.device(4002, 26, 5, "strip"));

        Robolectric.buildActivity(AtWirelessSensor.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 4001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup();
        GatewayRig.idleFor(100);
        assertEquals(Arrays.asList("0704F2", "0704F2", "0704F2"), rig.commands());

        String ctl = "0405030164FF00000000C6";    // RGB light 5: colour
        String delay = "04050100640000000000C6";  // RGB light 5: off
        rig.reply("04F2", "00" + "07" + "01" + "85" + "12" + "1E" + "17" + "00" + "01" + "02" + "01"
                + "0B" + ctl + "0B" + delay
                + pad("6F6E") + pad("6F6666"));

        WirelessSensorVo vo = rig.stored().myRcDevices.get(0).nonIrDevice.wirelessSensorVo;
        assertTrue(vo.isOnOff());
        assertEquals(1, vo.getFrequency());
        assertEquals(5, vo.getStartWeek());
        assertEquals(18, vo.getStartHour());
        assertEquals(30, vo.getStartMin());
        assertEquals(23, vo.getEndHour());
        assertEquals(2, vo.getTriggerType());
        assertEquals(ctl, GatewayRig.hex(vo.getCtlData()));
        assertEquals(delay, GatewayRig.hex(vo.getDelayData()));
        assertEquals(26, vo.getTriggerLightType());
        assertEquals(4002, vo.getDeviceId());
        assertEquals("on", vo.getCtlState());
        assertEquals("off", vo.getDelayState());
    }

    @Test
    public void findsTheTriggeredLightWhenTheRuleHasNoDelay() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice sensor = GatewayRig.device(4001, 30, 7, "door");
        sensor.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
        rig.store(sensor, GatewayRig.device(4002, 26, 5, "strip"));
        Robolectric.buildActivity(AtWirelessSensor.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 4001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup();
        GatewayRig.idleFor(100);

        rig.reply("04F2", "00" + "07" + "01" + "85" + "12" + "1E" + "17" + "00" + "01" + "02" + "00"
                + "0B" + "0405030164FF00000000C6" + "00" + "00" + pad("6F6E") + pad(""));

        WirelessSensorVo vo = rig.stored().myRcDevices.get(0).nonIrDevice.wirelessSensorVo;
        assertEquals("the delay-close option needs the light", 26, vo.getTriggerLightType());
        assertEquals(4002, vo.getDeviceId());
        assertEquals("on", vo.getCtlState());
    }

    /** A 24-byte name field. */
    private static String pad(String hex) {
        StringBuilder sb = new StringBuilder(hex);
        while (sb.length() < 48) {
            sb.append("00");
        }
        return sb.toString();
    }
}
