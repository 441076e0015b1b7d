/*
 * Checks the lamp setting screens. It covers AtChangeIcon's grid and result, an RGB light's name
 * and icon set through AtRcSet and kept when the light saves, and AtSetIcType and AtSetRgbOrder
 * sending a strip setting but storing it only after a confirming reply. It also covers the failure
 * toast for an unknown gateway. setUp stores remote 16 with nonIrDeviceId 5, the 5 that leads the
 * expected setIrM16sBankLisght frames. open builds any screen from a bare intent and idles the
 * looper, and pick clicks a list row by position. Replies are injected with deliverPipeData, so
 * each confirm test sends first and replies after.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.widget.ListView;

import com.ex.ltech.hongwai.BoundClick;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLight;
import com.ex.ltech.hongwai.vo.ChangeIconMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.MyEditAlertDialog;

import io.xlink.wifi.sdk.XlinkAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ex.ltech.hongwai.GatewayRig.assertFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lamp icon picker (offered by a lamp's settings), LED strip IC type and RGB order sent to the light and stored. */
@RunWith(RobolectricTestRunner.class)
public class LampSettingsTest {
    private GatewayRig rig;

    @Before
    public void setUp() {
        rig = new GatewayRig("ACCF23005101", false);
        XlinkAgent.getInstance().start();
        MyRcDevice strip = GatewayRig.remote(16, 16, "Strip");
        strip.nonIrDevice.nonIrDeviceId = 5;
        GatewayRig.store(strip);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setClass lets callers pass an intent that carries only extras.
        T at = Robolectric.buildActivity(screen, intent.setClass(MyApp.getApp(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return at;
    }

    private static void pick(android.app.Activity at, int listId, int position) {
        ListView list = at.findViewById(listId);
        // No row view is passed, only the position as both position and id.
        list.performItemClick(null, position, position);
    }

    @Test
    public void thePickedLampIconIsReturned() {
        android.app.Activity at = open(AtChangeIcon.class, new Intent().putExtra(AtChangeIcon.DEVICE_TYPE, 0x0c));
        // The grid size depends on the hardware check: the gray icon set when isNewIr40Hardware is
        // true, otherwise the CT set.
        assertEquals(RcConstant.isNewIr40Hardware() ? RcConstant.GRAY_ICON_RES.length : RcConstant.CT_ICON_RES.length,
                ((android.widget.GridView) at.findViewById(R.id.gv_icon)).getAdapter().getCount());
        ((android.widget.GridView) at.findViewById(R.id.gv_icon)).performItemClick(null, 4, 4);
        at.findViewById(R.id.btn_title_view_edit).performClick();
        // 330000 is the code AtChangeIcon is expected to finish with, carrying the picked position
        // 4 under ICON_POSI.
        assertEquals(330000, shadowOf(at).getResultCode());
        assertEquals(4, shadowOf(at).getResultIntent().getIntExtra(AtChangeIcon.ICON_POSI, -1));
    }

    public static class Heard {
        ChangeIconMsg icon;

        @Subscribe
        public void on(ChangeIconMsg msg) {
            icon = msg;
        }
    }

    @Test
    public void anRgbLampKeepsTheNameAndIconGivenInOneSettingsVisitWhenItSaves() {
        GatewayRig.store(GatewayRig.device(26, 26, 7, "Sofa RGB"));
        AtRgbLight light = open(AtRgbLight.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 26L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST"));
        BoundClick.click(light.findViewById(R.id.layout_power_off));
        light.findViewById(R.id.btn_title_view_edit).performClick();
        // The settings screen is only recorded, so it is built from that intent; the icon picker
        // it starts is handled the same way below.
        Intent settings = shadowOf(light).getNextStartedActivityForResult().intent;
        AtRcSet set = open(AtRcSet.class, settings);
        ((android.view.View) set.findViewById(R.id.tv_rc_name).getParent()).performClick();
        MyEditAlertDialog dialog = (MyEditAlertDialog) ShadowDialog.getLatestDialog();
        dialog.et_my_edit_alertdialog.setText("Sofa strip");
        dialog.rv_my_edit_alertdialog_ok.performClick();
        set.findViewById(R.id.tv_change_icon).performClick();
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        AtChangeIcon icons = open(AtChangeIcon.class, pick);
        ((android.widget.GridView) icons.findViewById(R.id.gv_icon)).performItemClick(null, 7, 7);
        icons.findViewById(R.id.btn_title_view_edit).performClick();

        // Registered only while the icon result is delivered, so the message caught is the one
        // AtRcSet posts while handling it.
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        shadowOf(set).receiveResult(pick, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        EventBus.getDefault().unregister(heard);
        // The icon is written to storage as soon as AtRcSet receives it, before the light saves,
        // and the message carries 7 as both id and position.
        assertEquals(7, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.lightIcPos);
        assertEquals(7, heard.icon.getId());
        assertEquals(7, heard.icon.getPosition());

        // Leaving settings and then saving the light must keep icon 7 and also save the name from
        // the same visit.
        set.findViewById(R.id.btn_title_view_menu).performClick();
        shadowOf(light).receiveResult(settings, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        light.findViewById(R.id.btn_title_view_menu).performClick();
        assertEquals(7, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.lightIcPos);
        assertEquals("Sofa strip", GatewayRig.stored().myRcDevices.get(0).mName);
    }

    @Test
    public void aDimLampsSettingsOfferTheIconRow() {
        GatewayRig.store(GatewayRig.device(23, 23, 8, "Dim"));
        AtRcSet set = open(AtRcSet.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 23L));
        // The icon row must be visible for this dimmable lamp as well.
        assertEquals(android.view.View.VISIBLE, set.findViewById(R.id.tv_change_icon).getVisibility());
    }

    @Test
    public void savingTheIconWithNothingPickedReturnsNothing() {
        android.app.Activity at = open(AtChangeIcon.class, new Intent());
        // Saving with no icon picked finishes the screen with no result intent.
        at.findViewById(R.id.btn_title_view_edit).performClick();
        assertTrue(at.isFinishing());
        assertNull(shadowOf(at).getResultIntent());
    }

    @Test
    public void theIcTypeIsStoredOnceTheLightConfirms() {
        android.app.Activity at = open(AtSetIcType.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 16L));
        // Row 3 is picked, and the expected frame and stored value both carry 3.
        pick(at, R.id.lv_content, 3);
        int before = rig.frames().size();
        at.findViewById(R.id.btn_title_view_edit).performClick();
        List<byte[]> sent = rig.frames();
        // Saving sends three frames, and the IC-type frame for device 5 with value 0003 is the
        // third. Storage stays at 0 until the light answers.
        assertEquals(before + 3, sent.size());
        assertFrame(CmdDateBussiness.instance().setIrM16sBankLisght(5, 1, "0003"), sent.get(before + 2));
        assertEquals(0, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irLedIcType);

        // After this injected reply, the screen is expected to store IC type 3 and finish.
        XlinkAgent.getInstance().deliverPipeData(rig.device, new byte[]{0x5A, (byte) 0xA5, 1, 2, 0, 3, 5, (byte) 0xDB, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(3, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irLedIcType);
        assertTrue(at.isFinishing());
    }

    @Test
    public void anRgbOrderReplyWithoutTheConfirmCodeChangesNothing() {
        android.app.Activity at = open(AtSetRgbOrder.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 16L));
        pick(at, R.id.lv_content, 2);
        int before = rig.frames().size();
        at.findViewById(R.id.btn_title_view_edit).performClick();
        // For the RGB order, the order frame with value 0002 is the first one sent after saving.
        assertFrame(CmdDateBussiness.instance().setIrM16sBankLisght(5, 3, "0002"), rig.frames().get(before));

        // This reply differs from the confirming one above only in its second-to-last byte, and it
        // must leave storage at 0 and the screen open.
        XlinkAgent.getInstance().deliverPipeData(rig.device, new byte[]{0x5A, (byte) 0xA5, 1, 2, 0, 3, 5, (byte) 0xDC, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(0, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irLedRGBOrder);
        assertFalse(at.isFinishing());
    }

    @Test
    public void aGatewayThatIsNotThereIsReported() {
        // a gateway the app has never been told about
        MyApp.deviceMacAddress = "ACCF23005199";
        // Remote 16 is stored again without a nonIrDeviceId, under the unknown gateway set just
        // above.
        GatewayRig.store(GatewayRig.remote(16, 16, "Strip"));
        android.app.Activity at = open(AtSetIcType.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 16L));
        at.findViewById(R.id.btn_title_view_edit).performClick();
        ShadowLooper.idleMainLooper();
        // The send cannot reach a gateway, so the screen shows the req_faild toast and stays open.
        assertEquals(at.getString(R.string.req_faild), ShadowToast.getTextOfLatestToast());
        assertFalse(at.isFinishing());
    }
}
