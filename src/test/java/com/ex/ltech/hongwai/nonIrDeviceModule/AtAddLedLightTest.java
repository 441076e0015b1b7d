/*
 * Opens the add-LED list for device 7001 and checks that two of its rows start AtYkLedCfgHelp with
 * their own cfg_type and pass the device id on. It then checks that a result from pairing is
 * handed back up and closes the list.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.nonIrDeviceModule.config.AtYkLedCfgHelp;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each row of the add-LED list opens pairing with its light type; a saved pairing closes the list. */
@RunWith(RobolectricTestRunner.class)
public class AtAddLedLightTest {

    @Test
    public void rowsOpenPairingWithTheirTypeAndASavedPairingIsPassedUp() {
        GatewayRig.connect();
        ActivityController<AtAddLedLight> c = Robolectric.buildActivity(AtAddLedLight.class,
                new Intent().putExtra("IR_DEVICE_ID_KEY", 7001L)).setup();
        AtAddLedLight at = c.get();

        at.findViewById(R.id.layout_3).performClick();
        GatewayRig.idleFor(0);
        // Each getNextStartedActivity call takes the next started intent, so the second call below
        // gets layout_9's.
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(AtYkLedCfgHelp.class.getName(), next.getComponent().getClassName());
        assertEquals(18, next.getIntExtra("cfg_type", -1));
        assertEquals(7001L, next.getLongExtra("IR_DEVICE_ID_KEY", -1));

        at.findViewById(R.id.layout_9).performClick();
        assertEquals(22, shadowOf(at).getNextStartedActivity().getIntExtra("cfg_type", -1));

        // A 10000 result from pairing becomes the list's own result code and closes it.
        shadowOf(at).receiveResult(next, 10000, null);
        assertEquals(10000, shadowOf(at).getResultCode());
        assertTrue(at.isFinishing());
    }
}
