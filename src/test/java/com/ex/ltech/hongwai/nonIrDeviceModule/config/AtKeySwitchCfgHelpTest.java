/*
 * Tests pairing through the key-switch help screen. The start helper opens it with a cfg_type and
 * device id, taps next and checks the three learn-start frames. Each test then feeds the gateway's
 * learn answer and checks the stop frames, the activity's result code, or what was stored. Which
 * reply byte decides success is shown only by the two contrasting replies, 2A04 and 2B03.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtWirelessSensor;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pairing a key switch through the gateway's learn frames (KeySwitchBiz). */
@RunWith(RobolectricTestRunner.class)
public class AtKeySwitchCfgHelpTest {

    /**
     * Shared start: cfg_type 29 is the switch kind, and the tap on next sends the learn-start
     * command three times. The assertion fails the calling test if pairing never begins.
     */
    private AtKeySwitchCfgHelp startPairing(GatewayRig rig) {
        AtKeySwitchCfgHelp at = Robolectric.buildActivity(AtKeySwitchCfgHelp.class, new Intent()
                .putExtra("cfg_type", 29).putExtra("IR_DEVICE_ID_KEY", 6001L)).setup().get();
        at.findViewById(R.id.tv_next).performClick();
        GatewayRig.idleFor(50);
        assertEquals(Arrays.asList("010EF2", "010EF2", "010EF2"), rig.commands());
        return at;
    }

    @Test
    public void aLearnedFourWaySwitchStopsLearningAndReportsSuccess() {
        GatewayRig rig = GatewayRig.connect();
        AtKeySwitchCfgHelp at = startPairing(rig);
        // state 1 (learned), id 10, four-way flag 04
        rig.reply("0EF2", "2A04");
        GatewayRig.idleFor(50);
        // A learned switch makes the screen send the stop-learning command three times right after
        // the start.
        assertEquals(Arrays.asList("000EF2", "000EF2", "000EF2"), rig.commands().subList(3, 6));
        // On success the result code equals the cfg_type passed in, 29.
        assertEquals(29, shadowOf(at).getResultCode());
    }

    @Test
    public void anUnknownChannelFlagIsNotReportedAsAPairedSwitch() {
        GatewayRig rig = GatewayRig.connect();
        AtKeySwitchCfgHelp at = startPairing(rig);
        // Same start, but a channel flag of 03; the test expects this not to count as a paired
        // switch.
        rig.reply("0EF2", "2B03");
        GatewayRig.idleFor(50);
        // RESULT_CANCELED is the activity default, so no result was set for this answer.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(at).getResultCode());
    }

    /** A paired wireless sensor is stored with its rule, so its screen opens. */
    @Test
    public void aPairedSensorIsStoredAndItsScreenOpens() {
        GatewayRig rig = GatewayRig.connect();
        // Starts from an empty stored list, so the paired sensor ends up at index 0.
        GatewayRig.store();
        AtKeySwitchCfgHelp at = Robolectric.buildActivity(AtKeySwitchCfgHelp.class, new Intent()
                .putExtra("cfg_type", 30).putExtra("IR_DEVICE_ID_KEY", 6002L)).setup().get();
        at.findViewById(R.id.tv_next).performClick();
        // state 1 (learned), sensor 7
        rig.reply("01F2", "2700");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GatewayRig.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        GatewayRig.idle();
        // The stored sensor's gateway number, 7, is taken from the learn answer.
        assertEquals(7, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.nonIrDeviceId);

        Robolectric.buildActivity(AtWirelessSensor.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 6002L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup();
        GatewayRig.idleFor(100);
        // Opening the new sensor's screen ends with the rule query for number 7, the same query
        // AtWirelessSensorTest expects. That shows a rule object was stored with the sensor.
        assertEquals("0704F2", rig.commands().get(rig.commands().size() - 1));
    }
}
