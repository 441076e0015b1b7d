/*
 * Covers the sub-control screen AtSubControl and its settings screen AtSubControlSet, each opened
 * for sub-control id 3 named hall. Gateway frames are checked through GatewayRig commands and
 * replies. The rename test points Constant.CLOUD_URL at a LocalCloud that it starts and stops
 * itself, and the delete test uploads a remote and then queries its cloud records. tearDown clears
 * the static RcConstant.IsPingOk, which the delete test sets and which would otherwise carry into
 * later tests.
 */
package com.ex.ltech.hongwai.yaokong;

import android.content.Intent;
import android.widget.TextView;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.my_view.MyAlertDialog12;
import com.ex.ltech.led.my_view.MyEditAlertDialog;

import io.xlink.wifi.js.Constant;
import localcloud.LocalCloud;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManagerTest.query;
import static com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManagerTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sub-control screen and its settings (rename through the gateway). */
@RunWith(RobolectricTestRunner.class)
public class AtSubControlTest {

    @Rule
    public final TestCloud cloud = new TestCloud();

    @After
    public void tearDown() {
        RcConstant.IsPingOk = false;
    }

    @Test
    public void addOpensTheRemoteTypeListForThisSubControlAndAChildResultClosesIt() {
        GatewayRig.connect();
        AtSubControl at = Robolectric.buildActivity(AtSubControl.class, new Intent().putExtra("SUB_CONTROL_ID", 3)
                .putExtra("RC_NAME_KEY", "hall")).setup().get();
        at.findViewById(R.id.add_ir_device).performClick();
        Intent next = shadowOf(at).getNextStartedActivity();
        // The add button opens the remote type list for this sub-control id and passes false for
        // NonIrDeviceKey.
        assertEquals(NewAtYkTypeList.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("SUB_CONTROL_ID", -1));
        assertEquals(false, next.getBooleanExtra("NonIrDeviceKey", true));

        // A child result with code 10000 is passed on as this screen's own result and finishes the
        // screen.
        shadowOf(at).receiveResult(next, 10000, null);
        assertEquals(10000, shadowOf(at).getResultCode());
        assertTrue(at.isFinishing());
    }

    @Test
    public void renameSendsTheNameToTheGatewayAndShowsItOnceConfirmed() throws Exception {
        LocalCloud cloud = new LocalCloud();
        // Points the cloud URL at the local server; finally stops it even when an assertion fails.
        Constant.CLOUD_URL = cloud.start();
        try {
            GatewayRig rig = GatewayRig.connect();
            AtSubControlSet at = Robolectric.buildActivity(AtSubControlSet.class, new Intent().putExtra("SUB_CONTROL_ID", 3)
                    .putExtra("RC_NAME_KEY", "hall")).setup().get();
            at.changeName(null);
            MyEditAlertDialog dialog = (MyEditAlertDialog) ShadowDialog.getLatestDialog();
            dialog.et_my_edit_alertdialog.setText("Kids");
            dialog.rv_my_edit_alertdialog_ok.performClick();
            // Runs queued work so the rename frame is sent.
            GatewayRig.idleFor(0);

            List<String> names = new ArrayList<String>();
            // Keeps only commands ending in 2CF2, the rename code.
            for (String c : rig.commands()) {
                if (c.endsWith("2CF2")) {
                    names.add(c);
                }
            }
            // The name as hex bytes, Kids giving 4B696473, padded with 00 pairs to 72 hex digits,
            // which is 36 bytes.
            StringBuilder field = new StringBuilder("4B696473");
            while (field.length() < 72) {
                field.append("00");
            }
            // The expected command is 03 for the sub-control, the padded name, then 2CF2; the full
            // command list serves as the failure message.
            assertEquals(rig.commands().toString(), "03" + field + "2CF2", names.isEmpty() ? "" : names.get(0));
            TextView name = at.findViewById(R.id.tv_rc_name);
            // The shown name stays hall until the gateway answers 01 on 2CF2, and only then
            // changes to Kids.
            assertEquals("hall", name.getText().toString());
            rig.reply("2CF2", "01");
            assertEquals("Kids", name.getText().toString());
        } finally {
            cloud.stop();
        }
    }

    /** Cancelling the sub-control's delete keeps the cloud records of its remotes. */
    @Test
    public void cancellingTheDeleteKeepsTheCloudRecordsOfItsRemotes() throws Exception {
        // A logged-in user, an empty shared device list in room 0, and ping marked ok, which
        // tearDown resets.
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000001");
        GatewayRig gw = new GatewayRig();
        AtGatewayWithRoom.setMyRcDevices(new MyRcDevices());
        RcConstant.setCurrentRoomId(0);
        RcConstant.IsPingOk = true;
        String tvId = "123456789012345678";
        MyRcDevice tv = GatewayRig.remote(Long.parseLong(tvId), 2, "Hall TV");
        // Uploads the TV to the cloud and keeps the returned record id as its remoteId.
        long remote = uploaded(tv, "Hall TV");
        tv.setRemoteId(remote);
        AtGatewayWithRoom.getMyRcDevices().myRcDevices.add(tv);
        AtSubControlSet at = Robolectric.buildActivity(AtSubControlSet.class, new Intent().putExtra("SUB_CONTROL_ID", 3)
                .putExtra("RC_NAME_KEY", "hall")).setup().get();
        // The gateway's 22F2 answer lists the TV by its 18-digit id, followed by 49 * 30 zeros.
        gw.reply("22F2", "000000" + "01" + "01" + "F00007" + tvId + "000000" + GatewayRig.repeat("0", 49 * 30));
        GatewayRig.idle();
        at.findViewById(R.id.tv_del).performClick();
        ((MyAlertDialog12) ShadowDialog.getLatestDialog()).rv_my_edit_alertdialog_cancle.performClick();
        // Gives any background cloud delete time to run before idling and querying, so a delete
        // sent on cancel would already have removed the record.
        Thread.sleep(500);
        GatewayRig.idle();
        String rows = query(MyApp.deviceMacAddress);
        // The TV's record must still be there.
        assertTrue(rows, rows.contains("\"deviceid\":" + remote));
    }
}
