/*
 * Tests the wireless-sensor screens against the GatewayRig fake. Opening a stored sensor queries
 * its rule, and the hex reply is parsed into the sensor's stored WirelessSensorVo. Other tests
 * drive the sensor test (start, failed answer, retest, cancel) and the trigger-command screen,
 * checking the exact hex frames recorded by rig.commands. Stored lists always hold the sensor at
 * index 0, so stored().myRcDevices.get(0) reads its vo. The hex replies are built field by field,
 * with pad filling each 24-byte name field.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ex.ltech.hongwai.BoundClick;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wireless-sensor screen queries the sensor's rule and stores what the gateway reports. */
@RunWith(RobolectricTestRunner.class)
public class AtWirelessSensorTest {

    /** Opens the screen of door sensor 7, stored with RGB strip 5 on the gateway. */
    private static AtWirelessSensor openDoorSensor(GatewayRig rig) {
        MyRcDevice sensor = GatewayRig.device(4001, 30, 7, "door");
        sensor.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
        // The sensor goes first (index 0) and the strip, type 26 with gateway number 5, second.
        // The strip is the light that the rule's control block addresses.
        rig.store(sensor, GatewayRig.device(4002, 26, 5, "strip"));

        AtWirelessSensor at = Robolectric.buildActivity(AtWirelessSensor.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 4001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        // Idles 100 ms so the opening rule query is sent before the caller checks commands.
        GatewayRig.idleFor(100);
        return at;
    }

    @Test
    public void queriesTheSensorAndStoresItsRule() {
        GatewayRig rig = GatewayRig.connect();
        openDoorSensor(rig);
        // The screen's only traffic on opening is the rule query for sensor 7, sent three times.
        assertEquals(Arrays.asList("0704F2", "0704F2", "0704F2"), rig.commands());

        String ctl = "0405030164FF00000000C6";    // RGB light 5: colour
        String delay = "04050100640000000000C6";  // RGB light 5: off
        // Each light block is preceded by its byte length: 0x0B is 11, the 22 hex digits of ctl
        // and delay. The time fields 0x12, 0x1E and 0x17 are the 18, 30 and 23 asserted below.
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
        // GatewayRig.hex turns the stored bytes back into upper-case hex, so the stored block must
        // equal the replied block byte for byte.
        assertEquals(ctl, GatewayRig.hex(vo.getCtlData()));
        assertEquals(delay, GatewayRig.hex(vo.getDelayData()));
        // The reply carries no device id or light type. The 26 and 4002 checked here are those of
        // the stored strip, the second device.
        assertEquals(26, vo.getTriggerLightType());
        assertEquals(4002, vo.getDeviceId());
        // The ctl and delay states come from the two padded name fields at the end of the reply.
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

        // Here the delay block's length byte is 00 and its name field is empty. The triggered
        // light must still be found from the control block alone.
        rig.reply("04F2", "00" + "07" + "01" + "85" + "12" + "1E" + "17" + "00" + "01" + "02" + "00"
                + "0B" + "0405030164FF00000000C6" + "00" + "00" + pad("6F6E") + pad(""));

        WirelessSensorVo vo = rig.stored().myRcDevices.get(0).nonIrDevice.wirelessSensorVo;
        // The assertion message gives the reason the light must be known even without a delay
        // block.
        assertEquals("the delay-close option needs the light", 26, vo.getTriggerLightType());
        assertEquals(4002, vo.getDeviceId());
        assertEquals("on", vo.getCtlState());
    }

    /** A 24-byte name field. */
    private static String pad(String hex) {
        // Appends "00" until there are 48 hex digits, that is 24 bytes. For example, pad("6F6E")
        // gets 22 pairs of zeros. An input already 48 digits or longer comes back unchanged, and
        // an odd-length input stays odd.
        StringBuilder sb = new StringBuilder(hex);
        while (sb.length() < 48) {
            sb.append("00");
        }
        return sb.toString();
    }

    /** A light rule whose control block is one byte is stored, and the trigger screen opens on it. */
    @Test
    public void aLightRuleWithOneControlByteIsStoredAndOpensTheTriggerScreen() {
        GatewayRig rig = GatewayRig.connect();
        AtWirelessSensor at = openDoorSensor(rig);
        // trigger type 02 (light), a one-byte control block, no delay block
        rig.reply("04F2", "00" + "07" + "01" + "85" + "12" + "1E" + "17" + "00" + "01" + "02" + "00"
                + "01" + "00" + "00" + "00" + pad("") + pad(""));
        // The stored control data keeps that single byte rather than being padded to 11.
        assertEquals(1, rig.stored().myRcDevices.get(0).nonIrDevice.wirelessSensorVo.getCtlData().length);
        BoundClick.click(at.findViewById(R.id.rl_trigger));
        // The trigger row starts the trigger-command screen. The started intent is taken from the
        // shadow rather than launched.
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(AtSelectTriggerCmd.class.getName(), next.getComponent().getClassName());
        // Building that screen from the captured intent checks that it sets up on one-byte control
        // data without throwing.
        Robolectric.buildActivity(AtSelectTriggerCmd.class, next).setup();
    }

    /** After a failed sensor test, testing again asks the gateway again. */
    @Test
    public void aRetestAfterAFailedTestSendsTheTestAgain() {
        GatewayRig rig = GatewayRig.connect();
        // The sensor test screen gets the sensor's gateway number, 7, as an int extra, not a
        // stored device id.
        AtSensorTest at = Robolectric.buildActivity(AtSensorTest.class, new Intent().putExtra("non_ir_device_id", 7)).setup().get();
        BoundClick.click(at.findViewById(R.id.tv_test));
        GatewayRig.idleFor(50);
        // Starting the test sends the start command three times.
        assertEquals(Arrays.asList("070105F2", "070105F2", "070105F2"), rig.commands());
        // 02: the sensor was not seen
        rig.reply("32F2", "02");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GatewayRig.idle();

        BoundClick.click(at.findViewById(R.id.tv_test));
        GatewayRig.idleFor(50);
        // Everything after the first three commands must be exactly one new set of three start
        // commands. A screen that stayed stuck after the failure would send nothing here.
        assertEquals(Arrays.asList("070105F2", "070105F2", "070105F2"), rig.commands().subList(3, rig.commands().size()));
    }

    /** Leaving the sensor test while it runs stops it, and its countdown never fires on the closed screen. */
    @Test
    public void leavingARunningSensorTestStopsIt() {
        GatewayRig rig = GatewayRig.connect();
        org.robolectric.android.controller.ActivityController<AtSensorTest> c =
                Robolectric.buildActivity(AtSensorTest.class, new Intent().putExtra("non_ir_device_id", 7)).setup();
        BoundClick.click(c.get().findViewById(R.id.tv_test));
        // 50 ms lets the three start commands go out before the cancel.
        GatewayRig.idleFor(50);
        // the title bar's "cancel"
        c.get().findViewById(R.id.tv_title_view_device).performClick();
        // The activity is destroyed right after the cancel, so any pending countdown would have to
        // fire on a closed screen.
        c.pause().stop().destroy();
        // 25 s is long enough for a running countdown to expire. The check below shows it adds no
        // frames.
        GatewayRig.idleFor(25000);
        // After the three start commands come only three stop commands; they differ from the start
        // in their second byte, 00 instead of 01.
        assertEquals(Arrays.asList("070005F2", "070005F2", "070005F2"), rig.commands().subList(3, rig.commands().size()));
    }

    /** A delay-close for a trigger light that is gone asks for the trigger again; no other light is set. */
    @Test
    public void aDelayCloseForALightThatIsGoneAsksForTheTriggerAgain() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice sensor = GatewayRig.device(4001, 30, 7, "door");
        WirelessSensorVo vo = new WirelessSensorVo();
        // The rule is built by hand: a light trigger (type 2) whose control block and light fields
        // point at device 4002 of type 26.
        vo.setTriggerType(2);
        String ctl = "0405030164FF00000000C6";    // RGB light 5: colour
        vo.setCtlData(com.ex.ltech.led.utils.StringUtils.hexStringToByte(ctl));
        vo.setTriggerLightType(26);
        vo.setDeviceId(4002);
        sensor.nonIrDevice.wirelessSensorVo = vo;
        // light 4002 has been deleted
        rig.store(sensor);
        AtSelectTriggerCmd at = Robolectric.buildActivity(AtSelectTriggerCmd.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 4001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();

        BoundClick.click(at.findViewById(R.id.layout_delay_effect));
        android.widget.ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_content);
        // Item 1 of the effect dialog must be the delay-close choice, so the click below picks it
        // by position.
        assertEquals(at.getString(R.string.delay_close), ((com.ex.ltech.led.my_view.ActionSelectDialog.SelectItem) items.getAdapter().getItem(1)).getName());
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // With the trigger light gone, picking delay-close shows the tip asking for a trigger
        // instead of setting another light.
        assertEquals(at.getString(R.string.select_trigger_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Saving still sends the rule as it stands.
        at.findViewById(R.id.btn_title_view_edit).performClick();
        // 100 ms lets the save frame go out before commands are read.
        GatewayRig.idleFor(100);
        // sensor 7, type 1, no times, off, trigger 2 (light), no delay, the light block, no delay block
        assertTrue(rig.commands().get(0), rig.commands().get(0).startsWith("07010000000000000200" + "0B" + ctl + "0000"));
    }
}
