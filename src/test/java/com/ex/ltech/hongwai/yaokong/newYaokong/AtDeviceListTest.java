/*
 * Robolectric tests for the AtDeviceList activity, run against a GatewayRig that holds the stored
 * device rows and records the commands sent to the gateway, and a TestCloud rule that holds camera
 * data. Each test follows the same order: seed the rig or cloud, build the activity, lay out the
 * ListView, click or touch a row, idle the looper, then check the started Intent, rig.commands()
 * or the rows in biz. The public static helpers build camera-list states that other tests reuse.
 * RcConstant.IsPingOk is static and shared, so a helper that sets it depends on tearDown clearing
 * it.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtKeySwitch;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.TestMyAppCentre;
import com.ex.ltech.led.UserFerences;
import com.google.gson.Gson;
import com.videogo.openapi.EZOpenSDK;

import io.xlink.wifi.js.http.HttpAgent;
import io.xlink.wifi.js.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static com.ex.ltech.hongwai.BoundClick.click;
import static com.ex.ltech.hongwai.GatewayRig.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old device list: stored rows, a row's quick control reaching the
 * gateway, camera rows, and opening a device's own screen by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class AtDeviceListTest {

    /**
     * A fresh rule for each test; its bindCameraPhone and putCamera seed the cameras that a camera
     * load or first sync later reads.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    /**
     * Set by open() or by a test itself, so that later steps can read and clear the commands sent
     * to the gateway.
     */
    private GatewayRig rig;

    /**
     * Runs after every test because listWithOnlineCamera sets the static flag to true, and the
     * flag would otherwise carry into the next test in the same JVM.
     */
    @After
    public void tearDown() {
        RcConstant.IsPingOk = false;
    }

    /**
     * The rows must be stored before the activity is built, because setup() loads the list right
     * away; the test that follows counts 2 rows with no extra step.
     */
    private AtDeviceList open() {
        rig = GatewayRig.connect();
        MyRcDevice rgb = GatewayRig.device(10001, 26, 6, "strip");
        // The strip starts on, so the row switch test can see it change to off.
        rgb.nonIrDevice.onOff = true;
        // Stored order is list order: row 0 is the strip (10001) and row 1 is the switch (10002).
        rig.store(rgb, GatewayRig.device(10002, 27, 5, "switch"));
        return Robolectric.buildActivity(AtDeviceList.class).setup().get();
    }

    @Test
    public void tappingARowOpensTheScreenForItsType() {
        AtDeviceList at = open();
        ListView lv = at.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Position 1 is the switch row, so the row opens the AtKeySwitch screen with that id in
        // the existing-device mode.
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(AtKeySwitch.class.getName(), next.getComponent().getClassName());
        assertEquals(10002L, next.getLongExtra("IR_DEVICE_ID_KEY", -1));
        assertEquals("OP_AT_TYPE_EXIST", next.getStringExtra("OP_AT_TYPE_KEY"));
    }

    @Test
    public void aRowSwitchSendsTheLightOffThroughTheGateway() {
        AtDeviceList at = open();
        ListView lv = at.findViewById(R.id.lv);
        // A ListView creates no child rows until it has been measured and laid out, so
        // getChildAt(0) needs this call.
        GatewayRig.layout(lv);
        lv.getChildAt(0).findViewById(R.id.switch_button).performClick();
        // Lets the queued send run before the recorded commands are read.
        GatewayRig.idleFor(300);
        // Exactly one frame goes out for one tap, and the model row is flipped as well as the
        // gateway.
        assertEquals(Collections.singletonList("04060100FFFFFFFF0000C6"), rig.commands());
        assertEquals(false, at.biz.getMyRcDevices().get(0).nonIrDevice.onOff);
    }

    @Test
    public void theCameraLoadListsTheAccountsCamerasAsRowsThatOpenTheirSettingsButNotOnATap() throws Exception {
        AtDeviceList at = open();
        TestCloud.signIn("13900003701");
        cloud.bindCameraPhone("13900003701");
        cloud.putCamera("5K3701", "", true, "13900003701");
        cloud.putCamera("5K3702", "", true, "13900003799");
        // a camera was added (AtCameraCfg2's result)
        at.onActivityResult(0, 36, null);
        final ListView lv = at.findViewById(R.id.lv);
        // Only 3 rows appear: the two stored rows plus 5K3701. 5K3702 belongs to another phone and
        // is left out.
        TestCloud.waitFor(() -> lv.getAdapter().getCount() == 3);
        GatewayRig.layout(lv);
        // The camera is appended after the stored rows, at index 2.
        assertEquals(36, at.biz.getMyRcDevices().get(2).mType);
        assertEquals("5K3701", at.biz.getMyRcDevices().get(2).getDeviceSerialNo());
        // off the app-centre channel no camera has its Ezviz info, so the row shows it offline
        assertEquals(at.getString(R.string.camera), ((TextView) lv.getChildAt(2).findViewById(R.id.tv_device_name)).getText());
        assertEquals(View.VISIBLE, lv.getChildAt(2).findViewById(R.id.tv_offline).getVisibility());
        assertEquals("Offline", ((TextView) lv.getChildAt(2).findViewById(R.id.tv_offline)).getText().toString());
        long cameraId = at.biz.getMyRcDevices().get(2).getId();

        // The settings icon opens AtRcSet for the camera row's own id, while a tap on the row body
        // (below) starts nothing.
        click(lv.getChildAt(2).findViewById(R.id.iv_set));
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(AtRcSet.class.getName(), next.getComponent().getClassName());
        assertEquals(cameraId, next.getLongExtra("IR_DEVICE_ID_KEY", -1));

        lv.performItemClick(null, 2, 2);
        assertNull(shadowOf(at).getNextStartedActivity());
    }

    /**
     * On the app-centre build: the IR/RF gateway's list holding a camera row of this serial, which
     * the list's sync finds online; returns the laid-out list.
     */
    public static ListView listWithOnlineCamera(String serial) {
        GatewayRig.connect();
        // Turns on the reachability flag the list's sync checks; tearDown clears it again.
        RcConstant.IsPingOk = true;
        // the signed-in account, as the home screen signs in to the camera token service
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13900003704");
        HttpAgent.getInstance().daoLanLoginInterface();
        MyRcDevice row = new MyRcDevice();
        row.setId(3704);
        row.mType = 36;
        row.mName = "Camera";
        // Only deviceCode is set, so the row carries just the serial and every other ChannelInfoVo
        // field stays at its default.
        row.cameraDevice = new Gson().fromJson("{\"deviceCode\":\"" + serial + "\"}", ChannelInfoVo.class);
        GatewayRig.store(row);
        // Registers the serial as online in the Ezviz SDK, which the sync then reports for the
        // row.
        EZOpenSDK.getInstance().addDevice(serial, "Door", true);
        final AtDeviceList list = Robolectric.buildActivity(AtDeviceList.class).setup().get();
        // the list's sync brings the camera's Ezviz info, which puts the row online
        TestCloud.waitFor(() -> list.biz.getMyRcDevices().get(0).getMyEzDeviceInfo() != null);
        // The row's redraw is posted to the main looper after the info arrives, so it must run
        // before the list is laid out.
        ShadowLooper.idleMainLooper();
        ListView lv = list.findViewById(R.id.lv);
        GatewayRig.layout(lv);
        return lv;
    }

    /**
     * An empty gateway list on its first sync, with the phone signed in (as the home screen signs
     * in to the camera token service too) and these cameras online in its camera cloud and Ezviz.
     */
    public static AtDeviceList firstSyncWithCameras(TestCloud cloud, String phone, String... serials) throws Exception {
        new GatewayRig();
        // Storing with no devices leaves the gateway with an empty list, which makes the next call
        // a first sync.
        GatewayRig.store();
        TestCloud.signIn(phone);
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", phone);
        HttpAgent.getInstance().daoLanLoginInterface();
        cloud.bindCameraPhone(phone);
        for (String serial : serials) {
            cloud.putCamera(serial, "", true, phone);
            EZOpenSDK.getInstance().addDevice(serial, serial, true);
        }
        AtDeviceList at = Robolectric.buildActivity(AtDeviceList.class).setup().get();
        // Starts the sync the way the gateway screen does and returns without waiting; callers
        // wait for the cameras themselves.
        at.updataDeviceList(new MyRcDevices());
        return at;
    }

    /** The first view under the activity's window showing this text. */
    public static View withText(Activity at, int text) {
        ArrayList<View> found = new ArrayList<View>();
        // Searches the whole window, including rows and dialogs; get(0) throws
        // IndexOutOfBoundsException when no view shows the text.
        at.getWindow().getDecorView().findViewsWithText(found, at.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    @Config(application = TestMyAppCentre.class, qualifiers = "zh-rCN")
    public void onTheAppCentreBuildTheGatewaysFirstSyncLoadsTheAccountsCameras() throws Exception {
        new GatewayRig();
        TestCloud.signIn("13900003703");
        cloud.bindCameraPhone("13900003703");
        cloud.putCamera("5K3703", "", true, "13900003703");
        final AtDeviceList at = Robolectric.buildActivity(AtDeviceList.class).setup().get();
        // the gateway's device list, as its screen passes it on (AtGateway.updataDeviceList)
        at.updataDeviceList(new MyRcDevices());
        // The account's one camera becomes the only row, because the list passed in is empty.
        TestCloud.waitFor(() -> at.biz.getMyRcDevices().size() == 1);
        assertEquals("5K3703", at.biz.getMyRcDevices().get(0).getDeviceSerialNo());
    }

    @Test
    @Config(application = TestMyAppCentre.class, qualifiers = "zh-rCN")
    public void onTheAppCentreBuildTheFirstLoadShowsAnOnlineCameraOnline() throws Exception {
        final ListView lv = firstSyncWithCameras(cloud, "13900003705", "5K3705").findViewById(R.id.lv);
        // Rows arrive asynchronously, so layout runs inside the wait; a GONE offline label means
        // the row shows the camera as online.
        TestCloud.waitFor(() -> {
            GatewayRig.layout(lv);
            return lv.getChildCount() == 1 && lv.getChildAt(0).findViewById(R.id.tv_offline).getVisibility() == View.GONE;
        });
    }

    @Test
    @Config(application = TestMyAppCentre.class)
    public void anOnlineCameraRowsShotIsSavedForTheRow() {
        ListView lv = listWithOnlineCamera("5K3704");
        click(lv.getChildAt(0).findViewById(R.id.iv_shot));
        assertEquals(lv.getContext().getString(R.string.video_monitor_image_capture_success), ShadowToast.getTextOfLatestToast());
        // The shot's path is stored under the serial plus "CAMERA_SHOT_PATH_KEY", and the file
        // must exist at that path.
        assertTrue(new File(SharedPreferencesUtil.queryValue("5K3704CAMERA_SHOT_PATH_KEY")).isFile());
    }

    /** Scrolling the list with a finger that lands on a colour bar sends no colour. */
    @Test
    public void scrollingTheListFromAColourBarSendsNoColour() {
        AtDeviceList at = open();
        ListView lv = at.findViewById(R.id.lv);
        GatewayRig.layout(lv);
        // opens the row's bars
        click(lv.getChildAt(0).findViewById(R.id.iv_click));
        // Waits for the bars to open, then lays out again so the bar has a real size and position.
        GatewayRig.idleFor(1500);
        GatewayRig.layout(lv);
        View bar = lv.getChildAt(0).findViewById(R.id.color_seekbar);
        assertTrue(bar.isShown());
        // Only commands caused by the drag should count.
        rig.clearSent();
        float x = bar.getWidth() / 2f;
        float y = bar.getHeight() / 2f;
        // Adds each ancestor's offset up to the list, giving the bar's centre in list coordinates;
        // for example, a bar 200 wide at left 30 in a row at left 0 gives x = 100 + 30 = 130.
        for (View v = bar; v != lv; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long t = SystemClock.uptimeMillis();
        // A press followed by two moves of 80 px upward is a vertical scroll gesture, which the
        // list can take over from the bar.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 80, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 160, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 160, 0));
        GatewayRig.idleFor(500);
        // No colour frame may go out for a gesture that became a scroll.
        assertEquals(Collections.emptyList(), rig.commands());
    }

    /** A purifier row reused for another purifier offers only that remote's keys. */
    @Test
    public void aReusedPurifierRowOffersOnlyItsOwnRemotesKeys() {
        rig = GatewayRig.connect();
        // Both are purifiers (type 32): "hall" has POWER and WIND codes, and "bedroom" has only
        // POWER.
        MyRcDevice full = GatewayRig.remote(3201, 32, "hall",
                key("POWER", "电源", "9000,4500,560,1690"), key("WIND", "风速", "9000,4500,560,560"));
        MyRcDevice bare = GatewayRig.remote(3202, 32, "bedroom", key("POWER", "电源", "9000,4500,560,1690"));
        rig.store(full, bare);
        AtDeviceList at = Robolectric.buildActivity(AtDeviceList.class).setup().get();
        ListView lv = at.findViewById(R.id.lv);
        GatewayRig.layout(lv);
        // the gateway's screen passes the list with the bare purifier first
        MyRcDevices swapped = new MyRcDevices();
        // Swapping the rows makes row 0 reuse the view that was first bound to the full purifier.
        swapped.myRcDevices.add(at.biz.getMyRcDevices().get(1));
        swapped.myRcDevices.add(at.biz.getMyRcDevices().get(0));
        at.updataDeviceList(swapped);
        GatewayRig.idleFor(500);
        GatewayRig.layout(lv);
        // Opens the row's extra keys.
        click(lv.getChildAt(0).findViewById(R.id.arrow_click));
        GatewayRig.idleFor(500);
        GatewayRig.layout(lv);
        // Only the key press below should count.
        rig.clearSent();
        click(lv.getChildAt(0).findViewById(R.id.complex_mode_2));
        GatewayRig.idleFor(1000);
        // The bare remote has only POWER, so a frame here would mean the row still offers the
        // other purifier's keys.
        assertEquals(Collections.emptyList(), rig.commands());
    }
}
