/*
 * Tests the dimmer remote screen: after it opens for a stored dimmer, a preset key and the off key
 * each send one gateway command, recorded three times. The commands recorded before the clicks are
 * counted and skipped, so only the two key presses are compared.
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

/** The dimmer remote sends preset brightness and off to the gateway, three times each. */
@RunWith(RobolectricTestRunner.class)
public class AtYkDimTest {

    @Test
    public void presetThreeSendsHalfBrightnessAndOffKeepsIt() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice dim = GatewayRig.device(9101, 23, 8, "dimmer");
        dim.nonIrDevice.onOff = true;
        // The stored brightness is 100 while the preset sends 0x80, so the frame does not simply
        // echo the stored value.
        dim.nonIrDevice.irCt1Brt = 100;
        rig.store(dim);
        AtYkDim at = Robolectric.buildActivity(AtYkDim.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 9101L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        GatewayRig.idleFor(1000);
        // Whatever the screen sent while opening is left out of the comparison.
        int before = rig.commands().size();

        at.findViewById(R.id.mode_3).performClick();
        GatewayRig.idleFor(1000);
        at.findViewById(R.id.off).performClick();
        GatewayRig.idleFor(1000);
        // dimmer kind 02, light 8: brightness (2) on at 0x80, then on/off (1) off at 0x80
        String preset = "0208020180" + "0000000000C6";
        String off = "0208010080" + "0000000000C6";
        // Preset and off frames differ only in their third and fourth bytes. The 0x80 level stays
        // in the off frame.
        assertEquals(Arrays.asList(preset, preset, preset, off, off, off), rig.commands().subList(before, rig.commands().size()));
    }
}
