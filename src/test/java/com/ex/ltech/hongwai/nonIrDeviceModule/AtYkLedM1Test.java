/*
 * Tests the single-channel LED remote screen. Tapping on and then off each sends one gateway
 * frame, recorded three times, and only the commands after the screen finished opening are
 * compared.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The single-channel LED remote (M1) switches the light through the gateway (LedMImpl). */
@RunWith(RobolectricTestRunner.class)
public class AtYkLedM1Test {

    @Test
    public void onSendsTheStoredBrightnessAndOffSendsZero() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice led = GatewayRig.device(9001, 14, 3, "lamp");
        // The stored brightness 200 is 0xC8, the fifth byte of the expected on frame.
        led.nonIrDevice.irLedBrt = 200;
        rig.store(led);
        AtYkLedM1 at = Robolectric.buildActivity(AtYkLedM1.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 9001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        GatewayRig.idleFor(1000);
        // The count taken here excludes anything the screen sent while opening.
        int before = rig.commands().size();

        at.findViewById(R.id.layout_on).performClick();
        GatewayRig.idleFor(1000);
        // bank 1, id 3, on/off, on, brightness C8, no colour, no mode
        String on = "01030101C8000000000000D7";
        at.findViewById(R.id.layout_off).performClick();
        GatewayRig.idleFor(1000);
        // Off sends the same frame with the on flag and brightness zeroed; the trailing D7 is
        // unchanged.
        String off = "0103010000000000000000D7";
        assertEquals(Arrays.asList(on, on, on, off, off, off), rig.commands().subList(before, rig.commands().size()));
    }
}
