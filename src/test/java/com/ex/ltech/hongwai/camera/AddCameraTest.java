/*
 * Robolectric tests that walk the camera-adding flow screen by screen against the fake cloud that
 * the TestCloud rule serves. Robolectric never launches a started activity, so each test builds
 * the next screen from the intent the previous one started. In the full flow the test then hands
 * each screen's result code back to its parent by hand, innermost screen first. The CameraBusiness
 * singleton outlives a test, so the first test clears its phone and token before starting. The
 * other tests check that the newer hardware's Add offers no camera, check the rule for camera
 * passwords, and check that leaving mid-pairing binds nothing.
 */
package com.ex.ltech.hongwai.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.room.AtHome;
import com.ex.ltech.hongwai.view.EditDialog;
import com.ex.ltech.hongwai.yaokong.NewAtYkTypeList;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceList;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceListTest;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.TestMyAppCentre;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ex.ltech.hongwai.BoundClick.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a camera: pick the model, type its serial, pair it, and the result passes up to the list. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    /**
     * One fake cloud per test; bindCameraPhone and putCamera register the account and cameras that
     * the screens then fetch from it.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    @Test
    @Config(application = TestMyAppCentre.class, qualifiers = "zh-rCN")
    public void fromTheGatewayListsAddATypedSerialIsPairedAndListed() throws Exception {
        new GatewayRig();
        // the older IR-40 hardware, which opens in AtGateway's list (AtDeviceList)
        RcConstant.setIsNewIr40Hardware(false);
        GatewayRig.store();
        TestCloud.signIn("13900005205");
        cloud.bindCameraPhone("13900005205");
        cloud.putCamera("5K5205", "SC5205", true, null);
        // the app starts anew: no camera phone or token held
        CameraBusiness.getInstance().getUserToken("", null);
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AtDeviceList list = Robolectric.buildActivity(AtDeviceList.class).setup().get();
        AtDeviceListTest.withText(list, R.string.lbl_add).performClick();
        // Fetching the intent also removes it from the queue, so each screen's read sees only what
        // that screen started.
        ShadowActivity.IntentForResult toKinds = shadowOf(list).getNextStartedActivityForResult();
        NewAtYkTypeList kinds = Robolectric.buildActivity(NewAtYkTypeList.class, toKinds.intent).setup().get();
        GatewayRig.layout(kinds.getWindow().getDecorView());
        ((View) AtDeviceListTest.withText(kinds, R.string.camera).getParent()).performClick();
        ShadowActivity.IntentForResult toSelect = shadowOf(kinds).getNextStartedActivityForResult();
        AtSelectCameraDevice select = Robolectric.buildActivity(AtSelectCameraDevice.class, toSelect.intent).setup().get();
        RecyclerView models = select.findViewById(R.id.rv_content);
        // A RecyclerView binds no holders until it is measured and laid out; without the 1080x1920
        // layout, position 2 would have no holder and the lookup would return null.
        models.measure(0, 0);
        models.layout(0, 0, 1080, 1920);
        models.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(select).getNextStartedActivityForResult();
        AtScan scan = Robolectric.buildActivity(AtScan.class, toScan.intent).setup().get();
        ((EditText) scan.findViewById(R.id.et_id_code)).setText("5K5205");
        click(scan.findViewById(R.id.tv_confirm));
        // The confirm waits on a cloud answer, so the test polls with peek, which leaves the
        // intent queued for the fetch on the next line.
        TestCloud.waitFor(() -> shadowOf(scan).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toCfg = shadowOf(scan).getNextStartedActivityForResult();
        // The serial typed on the scan screen must arrive unchanged in the DEVICE_CODE extra of
        // the pairing screen.
        assertEquals("5K5205", toCfg.intent.getStringExtra(AtCameraCfg2.DEVICE_CODE));
        AtCameraCfg2 cfg = Robolectric.buildActivity(AtCameraCfg2.class, toCfg.intent).setup().get();
        click(cfg.findViewById(R.id.tv_tip));
        click(cfg.findViewById(R.id.tv_next));
        // As in leavingWhilePairingBindsNothing, the first online check goes out after 10 s, so
        // the clock is moved that far before waiting for the code dialog.
        GatewayRig.idleFor(10000);
        TestCloud.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EditDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.getCurrentFocus()).setText("SC5205");
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The pairing screen signals success with result code 36, and that same code is what the
        // scan screen receives.
        TestCloud.waitFor(() -> shadowOf(cfg).getResultCode() == 36);
        // Results are relayed innermost first, and each parent gets the code its child set; only
        // the last step also passes the type list's result intent, which the device list reads.
        shadowOf(scan).receiveResult(toCfg.intent, 36, null);
        shadowOf(select).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), null);
        shadowOf(kinds).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), null);
        shadowOf(list).receiveResult(toKinds.intent, shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
        // The device list loads its devices asynchronously, so the test waits for exactly one
        // before checking its serial.
        TestCloud.waitFor(() -> list.biz.getMyRcDevices().size() == 1);
        assertEquals("5K5205", list.biz.getMyRcDevices().get(0).getDeviceSerialNo());
    }

    /** The newer IR-40's shell (AtHome) loads no cameras, so its Add offers none. */
    @Test
    @Config(application = TestMyAppCentre.class, qualifiers = "zh-rCN")
    public void theNewerHardwaresAddOffersNoCamera() {
        // No sign-in and no hardware flag are set here; only the gateway rig is set up.
        new GatewayRig();
        AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        AtDeviceListTest.withText(home, R.string.lbl_add).performClick();
        // The newer shell starts the type list as a plain activity, not for a result, so the plain
        // queue is read.
        NewAtYkTypeList kinds = Robolectric.buildActivity(NewAtYkTypeList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GatewayRig.layout(kinds.getWindow().getDecorView());
        // The LED entry must be present, so the missing camera entry below cannot come from an
        // empty or unrendered list.
        assertTrue(GatewayRig.hasText(kinds.getWindow().getDecorView(), kinds.getString(R.string.add_led_device)));
        assertFalse(GatewayRig.hasText(kinds.getWindow().getDecorView(), kinds.getString(R.string.camera)));
    }

    @Test
    public void theCameraPasswordMustMixLettersAndDigits() {
        // The extras use literal keys and name the class explicitly, so the pairing screen can be
        // built without the flow that would normally start it.
        Intent intent = new Intent().putExtra("device_code", "5K0123456789").putExtra("ssid", "home")
                .putExtra("password", "wifi1234");
        AtCameraCfg2 cfg = Robolectric.buildActivity(AtCameraCfg2.class,
                intent.setClassName("com.ex.ltech.led", AtCameraCfg2.class.getName())).setup().get();
        TextView pwd = cfg.findViewById(R.id.et_init_device_pwd);
        // Four rejected forms: letters only, digits only, too short at six characters, and one
        // with a space. Each must raise the same toast, and the failure message names the password
        // that got through.
        for (String bad : new String[]{"abcdefgh", "1234567890", "abc123", "abc 12345"}) {
            pwd.setText(bad);
            click(cfg.findViewById(R.id.rv_init_device));
            assertEquals(bad, cfg.getString(R.string.input_correct_pwd), ShadowToast.getTextOfLatestToast());
        }
        // The toast is reset so the null check below sees only what the valid password produced.
        ShadowToast.reset();
        // "abc12345" has eight characters and mixes letters with digits; it raises no toast and
        // opens a dialog instead.
        pwd.setText("abc12345");
        click(cfg.findViewById(R.id.rv_init_device));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Leaving the pairing screen while it asks the cloud: the late answer starts no search or bind. */
    @Test
    @Config(application = TestMyAppCentre.class, qualifiers = "zh-rCN")
    public void leavingWhilePairingBindsNothing() throws Exception {
        new GatewayRig();
        TestCloud.signIn("13900005206");
        cloud.bindCameraPhone("13900005206");
        // An empty second argument registers the camera with no code, unlike the full flow above.
        cloud.putCamera("5K5206", "", true, null);
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent().putExtra(AtCameraCfg2.DEVICE_CODE, "5K5206")
                .setClassName("com.ex.ltech.led", AtCameraCfg2.class.getName());
        org.robolectric.android.controller.ActivityController<AtCameraCfg2> controller =
                Robolectric.buildActivity(AtCameraCfg2.class, intent).setup();
        AtCameraCfg2 cfg = controller.get();
        click(cfg.findViewById(R.id.tv_tip));
        click(cfg.findViewById(R.id.tv_next));
        // the first online check goes out after 10 s; Back is tapped before its answer comes
        GatewayRig.idleFor(10000);
        // Back in the title bar is tapped, and then the controller runs the screen to destroy,
        // before the online check is answered.
        cfg.findViewById(R.id.btn_title_view_menu).performClick();
        controller.pause().stop().destroy();
        // About 2 s of 20 ms sleeps, each followed by draining the main looper, lets the late
        // cloud answer arrive after the screen is gone.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        final java.util.List<Object> channels = new java.util.ArrayList<Object>();
        // The account's channel list must come back empty, which shows that the late answer bound
        // no camera.
        CameraBusiness.getInstance().getChannelList(new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                channels.add(msg.obj);
            }
        });
        TestCloud.waitFor(() -> channels.size() == 1);
        assertTrue(String.valueOf(channels), ((java.util.List) ((CameraBusiness.RetObject) channels.get(0)).resp).isEmpty());
    }
}
