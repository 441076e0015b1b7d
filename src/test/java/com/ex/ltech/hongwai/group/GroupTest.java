/*
 * Tests the group screens against a scripted gateway. ActGroup asks for the group table with 1AF2,
 * then sends 35F2, stores the groups in MyDbV2 and lists them. ActSelectedLight reads a number
 * with 1BF2 and creates a group with 17F2 from the lights chosen in its list, which are read from
 * MyDb under the gateway MAC. The static firmware flag on AtGatewayWithRoom decides whether groups
 * are asked for at all, so setUp clears it before every test.
 */
package com.ex.ltech.hongwai.group;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gateway's light groups, and creating one from chosen lights. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    private GatewayRig gw;

    @Before
    public void setUp() {
        gw = new GatewayRig();
        AtGatewayWithRoom.gourpFuncNeedUpgradeFirmware = false;
    }

    /** A light-group record: present, raw type 3 (CT), on, brightness 80, its 36-byte name. */
    static String ctGroup(String name) {
        // A record is 3 + 1 + 1 + 3 + 36 = 44 bytes, or 88 hex digits, which is why the replies
        // below put 88 zeros, one empty record, ahead of it.
        return "F00300" + "01" + "80" + "000000" + GatewayRig.name(name, 36);
    }

    @Test
    public void groupTabShowsTheLightGroupsTheGatewayHolds() {
        ActGroup screen = Robolectric.buildActivity(ActGroup.class).setup().get();
        // The table request is only counted after 250 ms have been idled.
        GatewayRig.idleFor(250);
        assertEquals(1, gw.sentWithCode("1AF2").size());
        // Kitchen sits in the second record, after the empty one.
        gw.reply("1AF2", 714, "00" + GatewayRig.repeat("0", 88) + ctGroup("Kitchen"));
        GatewayRig.idleFor(250);
        assertEquals(1, gw.sentWithCode("35F2").size());
        // The 35F2 answer has an empty body, and the groups are stored after it.
        gw.reply("35F2", 666, "");
        GatewayRig.idle();

        MyRcDevice group = null;
        LightGroups stored = MyDbV2.getInstance().getBean(LightGroups.class);
        for (MyRcDevice d : stored.groupDevices.myRcDevices) {
            // The last match wins, so if Kitchen is missing, group stays null and the asserts
            // below throw.
            group = d.mName.equals("Kitchen") ? d : group;
        }
        // CT raw type 3 ends up as device type 12, the same type the CT lights below carry, and
        // Kitchen gets id 129.
        assertEquals(0x85, group.mType);
        assertEquals(129, group.nonIrDevice.nonIrDeviceId);
        assertEquals(12, group.nonIrDevice.mType);
        assertTrue(group.nonIrDevice.onOff);
        assertTrue(GatewayRig.hasText(screen.getWindow().getDecorView(), "Kitchen"));
    }

    @Test
    public void oldFirmwareShowsTheUpgradeTipInsteadOfAskingForGroups() {
        AtGatewayWithRoom.gourpFuncNeedUpgradeFirmware = true;
        ActGroup screen = Robolectric.buildActivity(ActGroup.class).setup().get();
        GatewayRig.idleFor(250);
        // With the flag set, the table request is never sent and the tip toast is shown.
        assertTrue(gw.sentWithCode("1AF2").isEmpty());
        assertEquals(screen.getString(R.string.use_the_group_tips), ShadowToast.getTextOfLatestToast());
    }

    private static MyRcDevice ctLight(int slot, String name) {
        // Builds a CT light (type 12) whose nonIrDeviceId is the given slot and whose id is 1000
        // plus that slot.
        MyRcDevice d = new MyRcDevice();
        d.setId(1000 + slot);
        d.mType = 12;
        d.mName = name;
        d.nonIrDevice = new NonIrDevice();
        d.nonIrDevice.nonIrDeviceId = slot;
        d.nonIrDevice.mType = 12;
        return d;
    }

    @Test
    public void aNewGroupTakesTheFreeNumberAndTheChosenLightsAsBitMasks() {
        MyRcDevices devices = new MyRcDevices();
        devices.myRcDevices.add(ctLight(0, "Desk"));
        devices.myRcDevices.add(ctLight(9, "Hall"));
        devices.myRcDevices.add(ctLight(4, "Porch"));
        // The lights are stored in the order Desk, Hall, Porch under the gateway MAC.
        MyDb.getInstance(MyApp.getApp()).putBean(GatewayRig.MAC, devices);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActSelectedLight.class)
                .putExtra("D_TYPE_KEY", 12).putExtra("groupName", "Kitchen");
        ActSelectedLight screen = Robolectric.buildActivity(ActSelectedLight.class, intent).setup().get();
        gw.reply("1BF2", "0003");

        RecyclerView list = find(screen.getWindow().getDecorView());
        // The list needs a size before it creates rows that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_title_view_edit).performClick();
        String body = GatewayRig.body(gw.sentWithCode("17F2").get(0), "17F2");
        // The expected 01 and 02 match slots 0 and 9 as masks of eight slots per byte: 1 << 0 in
        // the first byte, and 1 << (9 - 8) in the second.
        assertEquals("03" + "03" + "01" + "02" + GatewayRig.name("Kitchen", 36), body);
        // A 01 answer closes the screen.
        gw.reply("17F2", "01");
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search for the first RecyclerView under v; returns null when there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A synced RGB group switched off keeps the colour the gateway reported for it. */
    @Test
    public void switchingASyncedRgbGroupOffKeepsItsColour() {
        ActGroup screen = Robolectric.buildActivity(ActGroup.class).setup().get();
        GatewayRig.idleFor(250);
        gw.reply("1AF2", 714, "00" + GatewayRig.repeat("0", 88)
                + "F00200" + "01" + "80" + "FF0000" + GatewayRig.name("Party", 36));
        GatewayRig.idleFor(250);
        gw.reply("35F2", 666, "");
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        GatewayRig.layout(rows);
        View row = null;
        // Rows are matched by name rather than by position, and the last matching row is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            row = name != null && "Party".equals(name.getText().toString()) ? rows.getChildAt(i) : row;
        }
        // Clearing the sent frames makes the switch command the first one recorded.
        gw.clearSent();
        row.findViewById(R.id.switch_button).performClick();
        GatewayRig.idleFor(500);
        // The expected frame comes from the app's own encoder: group id 129, off, brightness 80,
        // and the FF 00 00 colour from the record.
        assertEquals(GatewayRig.hex(CmdDateBussiness.command(CmdDateBussiness.instance().controlIrRgbLight(129, 1, false, 0x80, 0xFF, 0, 0))),
                gw.commands().get(0));
    }
}
