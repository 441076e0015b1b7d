/*
 * Tests M-series LED pairing. Opening the screen asks the gateway for a free id, and the reply's
 * id is used in the test on/off frame. The light's answer then shows the result dialog, while a
 * reply meaning the bank is full closes the screen.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.view.OkTipsDialog;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pairing an M-series LED: free id from the gateway, on/off test, the light's answer. */
@RunWith(RobolectricTestRunner.class)
public class AtYkLedCfgHelpTest {

    /**
     * cfg_type 14 is the LED kind that this help screen pairs; both tests start from this state.
     */
    private AtYkLedCfgHelp start() {
        return Robolectric.buildActivity(AtYkLedCfgHelp.class, new Intent()
                .putExtra("cfg_type", 14).putExtra("IR_DEVICE_ID_KEY", 8001L)).setup().get();
    }

    @Test
    public void testsTheLightUnderTheIdTheGatewayGaveAndOffersTheResult() {
        GatewayRig rig = GatewayRig.connect();
        AtYkLedCfgHelp at = start();
        // The free-id request is sent once, not three times like the device commands.
        assertEquals(Arrays.asList("01D8"), rig.commands());
        // The gateway offers id 0x0B, which appears as 11 in the test frame below.
        rig.reply("D8", "0B");

        at.findViewById(R.id.tv_seleted).performClick();
        at.findViewById(R.id.tv_next).performClick();
        // bank 1, id 11, on/off, on, full brightness and colours
        assertEquals("010B0101FFFFFFFF000000D7", rig.commands().get(1));

        rig.reply("D7", "0B");
        // The light echoing the same id 0B is what brings up the OK tips dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OkTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBankWithNoFreeIdClosesTheScreen() {
        GatewayRig rig = GatewayRig.connect();
        AtYkLedCfgHelp at = start();
        // The test expects a reply of 10 to mean no free id, which closes the screen.
        rig.reply("D8", "10");
        assertTrue(at.isFinishing());
    }
}
