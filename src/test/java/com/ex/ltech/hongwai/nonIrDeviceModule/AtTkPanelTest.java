/*
 * Tests the touch-panel screens against the GatewayRig fake. Each test stores devices, opens an
 * activity with intent extras, feeds gateway replies through rig.reply, then checks the hex
 * commands rig.commands recorded, what rig.stored holds, or the activity's result.
 * GatewayRig.device takes a device id, a type, the gateway's own number and a name, as the
 * asserted ids, types and numbers bear out. Every command is recorded three times in a row, so a
 * check of later commands starts at index 3.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The touch-panel screen reads the panel's lamp links and switches one channel. */
@RunWith(RobolectricTestRunner.class)
public class AtTkPanelTest {

    @Test
    public void showsTheLinkedLampAndSwitchesTheTappedChannel() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice panel = GatewayRig.device(2001, 24, 4, "panel");
        // The panel type 4 shows up again as the "panel 4" byte of the switch frame checked below.
        panel.nonIrDevice.tkPanelType = 4;
        // The default channel list gives the screen its rows; without it there would be no child
        // views to read or click.
        panel.nonIrDevice.tkPanelChannelVos.addAll(TkPanelChannelVo.getDefaultList(MyApp.getApp()));
        // Stored order matters: the panel is index 0 and the desk lamp, gateway number 3, is index
        // 1. Number 3 is the lamp that the reply below links to channel 1.
        rig.store(panel, GatewayRig.device(2002, 26, 3, "desk"));

        AtTkPanel at = Robolectric.buildActivity(AtTkPanel.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 2001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        // Runs the queued main-looper work so the opening query is actually sent before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("04E9", "04E9", "04E9"), rig.commands());
        RecyclerView rv = at.findViewById(R.id.rv_content);
        // The list is only built from the panel's reply, so until rig.reply runs the adapter stays
        // null.
        assertNull("no list before the panel answers", rv.getAdapter());

        // channel 1 linked to lamp 3 (off); the others free; no scene keys
        rig.reply("E9", "00" + "F00300" + "000000" + "000000" + "000000" + "000000");
        // Lays out the RecyclerView so getChildAt returns real rows.
        GatewayRig.layout(rv);
        // Row 0 shows "desk", the name of stored lamp 3, which the screen resolved from the link
        // in the reply.
        assertEquals("desk", ((TextView) rv.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Taps the switch of the second row. That is why the selected bit in the expected frame is
        // 0b10 and not 0b01.
        rv.getChildAt(1).findViewById(R.id.lamp_switch).performClick();
        // Gives the delayed sends 500 ms to run before the commands are read.
        GatewayRig.idleFor(500);
        // mode 1, panel 4, on and selected bit 0b10, 4 keys, 0
        assertEquals(Arrays.asList("01040202" + "0400E8", "01040202" + "0400E8", "01040202" + "0400E8"),
                rig.commands().subList(3, 6));
    }

    /** A channel picked as a sensor's trigger is stored once the sensor answers. */
    @Test
    public void theSensorsAnswerStoresThePanelAsItsTrigger() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice panel = GatewayRig.device(2001, 24, 4, "panel");
        // This panel keeps the default tkPanelType. Only its channel rows are needed here.
        panel.nonIrDevice.tkPanelChannelVos.addAll(TkPanelChannelVo.getDefaultList(MyApp.getApp()));
        MyRcDevice sensor = GatewayRig.device(4001, 30, 7, "door");
        sensor.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
        // The sensor is stored second, so it is myRcDevices.get(1) in the final check.
        rig.store(panel, sensor);

        // Passing sensor_id makes the pick a trigger for sensor 4001 rather than a plain panel
        // edit.
        AtSelectTkPanel at = Robolectric.buildActivity(AtSelectTkPanel.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 2001L)
                .putExtra("sensor_id", 4001L)).setup().get();
        RecyclerView rv = at.findViewById(R.id.rv_content);
        GatewayRig.layout(rv);
        rv.getChildAt(0).performClick();
        // The title bar's edit button confirms the picked channel. Nothing is stored until the
        // reply below arrives.
        at.findViewById(R.id.btn_title_view_edit).performClick();
        rig.reply("03F2", "07");
        // The sensor's trigger type becomes 3 only after its answer. Before rig.reply the stored
        // vo still has its default.
        assertEquals(3, rig.stored().myRcDevices.get(1).nonIrDevice.wirelessSensorVo.getTriggerType());
    }

    /** A lamp linked after the screen was paused (screen off and on) still takes the panel's E7. */
    @Test
    public void aLinkConfirmedAfterAPauseIsPassedBack() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice panel = GatewayRig.device(2001, 24, 4, "panel");
        rig.store(panel, GatewayRig.device(2002, 26, 3, "desk"));
        ActivityController<AtTkPanelAssociate> controller = Robolectric.buildActivity(AtTkPanelAssociate.class,
                new Intent().putExtra(NonIrDevice.class.getName(), panel.nonIrDevice).putExtra("associate_type", 1)).setup();
        AtTkPanelAssociate at = controller.get();
        // Pausing and resuming before the link is confirmed checks that the E7 reply is still
        // handled after the screen comes back.
        controller.pause().resume();
        RecyclerView rv = at.findViewById(R.id.rv_content);
        GatewayRig.layout(rv);
        // Row 0 is the only lamp stored besides the panel, the desk lamp with gateway number 3.
        rv.getChildAt(0).performClick();
        at.findViewById(R.id.btn_title_view_edit).performClick();
        rig.reply("E7", "00");
        assertTrue(at.isFinishing());
        // The result carries the linked lamp's gateway number, 3, and not its device id 2002; -1
        // would mean the extra is missing.
        assertEquals(3, shadowOf(at).getResultIntent().getIntExtra("ASSOCIATE_LAMP_ID", -1));
    }
}
