/*
 * Walks the 433 MHz motor setup opened under the Duya name. The next step waits until the tip is
 * ticked, the right arrow moves to the second code library, and the test button sends that
 * library's two keys through the gateway.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.view.View;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 433 MHz motor setup steps through code libraries and tests one through the gateway. */
@RunWith(RobolectricTestRunner.class)
public class AtMotorConfigTest {

    @Test
    public void testKeySendsBothDuyaKeysOfTheChosenLibrary() {
        GatewayRig rig = GatewayRig.connect();
        String duya = MyApp.getApp().getString(R.string.motor_duya);
        AtMotorConfig at = Robolectric.buildActivity(AtMotorConfig.class, new Intent().putExtra("NAME", duya)
                .putExtra("IR_DEVICE_ID_KEY", 5001L).putExtra("D_TYPE_KEY", 13)).setup().get();

        // Next is pressed once before the tip is ticked, to show that it does not move on yet.
        at.findViewById(R.id.tv_next).performClick();
        GatewayRig.idleFor(0);
        assertEquals("next waits for the tip to be ticked", View.VISIBLE, at.findViewById(R.id.rl_bottom).getVisibility());
        at.findViewById(R.id.rl_seleted).performClick();
        GatewayRig.idleFor(0);
        at.findViewById(R.id.tv_next).performClick();
        GatewayRig.idleFor(0);
        assertEquals(View.VISIBLE, at.findViewById(R.id.rl_top).getVisibility());

        // Moving right shows library 2, which is index 1 in codeLibraryList.
        at.findViewById(R.id.tv_right).performClick();
        GatewayRig.idleFor(0);
        String shown = ((android.widget.TextView) at.findViewById(R.id.tv_code_lib_posi)).getText().toString();
        assertTrue(shown, shown.startsWith("(2/"));
        at.findViewById(R.id.tv_cfg).performClick();
        // 700 ms let both key frames go out; each one is the key's code in hex followed by B4.
        GatewayRig.idleFor(700);
        assertEquals(Arrays.asList(
                GatewayRig.hex(at.codeLibrarys.codeLibraryList.get(1).singleKeyList.get(0).code) + "B4",
                GatewayRig.hex(at.codeLibrarys.codeLibraryList.get(1).singleKeyList.get(1).code) + "B4"),
                rig.commands());
    }
}
