/*
 * Tests for the recordings list screen, AtRecordList, and the playback screen it opens. The
 * EZOpenSDK instance is fed recordings with addRecordFile, and the screens are reached through a
 * device list row's video button. Before each test, setUp stores one camera under
 * MyApp.deviceMacAddress; after each test, tearDown clears a static flag. The helpers are at,
 * which builds times relative to today, waitForToast, playTheRecordingOf, which chains list to
 * playback, and turnTo, which drags a date wheel. Two tests check other things: the ids stored for
 * two cameras and the manifest's channel meta-data.
 */
package com.ex.ltech.hongwai.camera;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ex.ltech.MyDb;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.TestMyAppCentre;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceList;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceListTest;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.ui.realplay.EzCameraPlay;

import org.junit.After;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.ex.ltech.hongwai.BoundClick.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera's recordings of one day, and the day filter. */
@RunWith(RobolectricTestRunner.class)
public class AtRecordListTest {
    @Rule
    public final TestCloud cloud = new TestCloud();

    @Before
    public void setUp() {
        // Devices are stored in MyDb keyed by this MAC; the camera's id 53 is the IR_DEVICE_ID_KEY
        // that aDayWithoutRecordingsSaysSoAndStopsLoading opens.
        MyApp.deviceMacAddress = "ACCF23005301";
        MyRcDevice camera = new MyRcDevice();
        camera.setId(53);
        camera.mType = 31;
        camera.mName = "Door camera";
        MyRcDevices devices = new MyRcDevices();
        devices.myRcDevices.add(camera);
        MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, devices);
    }

    /**
     * Waits up to 5 s, draining the main looper every 20 ms so posted toasts appear. On timeout it
     * returns quietly and leaves the caller's assertion to fail.
     */
    private static void waitForToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void tearDown() {
        // IsPingOk is static and outlives a test, so it is set back to false after every test.
        RcConstant.IsPingOk = false;
    }

    /** A time on a day counted from today. */
    private static Calendar at(int days, int hour, int minute) {
        // For example, at(-1, 8, 0) gives yesterday at 08:00:00.000. Seconds and milliseconds are
        // zeroed so times compare exactly through getTimeInMillis.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    @Test
    @Config(application = TestMyAppCentre.class)
    public void onTheAppCentreBuildACameraRowsVideoMenuListsTodaysRecordingsAndOpensOne() throws Exception {
        // Two recordings are today and one is yesterday; the 07:00 one is added after the 08:00
        // one.
        EZOpenSDK.getInstance().addRecordFile("5K5301", 1, at(0, 8, 0), at(0, 8, 5));
        EZOpenSDK.getInstance().addRecordFile("5K5301", 1, at(0, 7, 0), at(0, 7, 1));
        EZOpenSDK.getInstance().addRecordFile("5K5301", 1, at(-1, 8, 0), at(-1, 8, 5));
        ListView lv = AtDeviceListTest.listWithOnlineCamera("5K5301");
        AtDeviceList list = (AtDeviceList) lv.getContext();
        click(lv.getChildAt(0).findViewById(R.id.iv_video));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AtRecordList.class.getName(), open.getComponent().getClassName());

        AtRecordList at = Robolectric.buildActivity(AtRecordList.class, open).setup().get();
        final RecyclerView rv = at.findViewById(R.id.rv_content);
        // Only today's two rows load, so yesterday's recording is filtered out.
        TestCloud.waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 2);
        GatewayRig.layout(rv);
        // Row 0 is the 07:00 recording even though it was added second, so the rows are in
        // start-time order.
        assertTrue(GatewayRig.hasText(rv.getLayoutManager().findViewByPosition(0), "07:00:00-07:01:00"));
        assertTrue(GatewayRig.hasText(rv.getLayoutManager().findViewByPosition(1), "08:00:00-08:05:00"));

        // Tapping row 0 opens playback; the file passed as "RecordInfoList" must start at today's
        // 07:00.
        rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent play = shadowOf(at).getNextStartedActivity();
        assertEquals(EzCameraPlay.class.getName(), play.getComponent().getClassName());
        assertEquals(4, play.getIntExtra("play_type", 0));
        assertEquals(at(0, 7, 0).getTimeInMillis(), ((EZDeviceRecordFile) play.getParcelableExtra("RecordInfoList"))
                .getStartTime().getTimeInMillis());
    }

    @Test
    @Config(application = TestMyAppCentre.class, qualifiers = "zh-rCN")
    public void twoCamerasLoadedTogetherAreStoredUnderTheirOwnIds() throws Exception {
        AtDeviceListTest.firstSyncWithCameras(cloud, "13900005302", "5K5302", "5K5303");
        TestCloud.waitFor(() -> GatewayRig.stored().myRcDevices.size() == 2);
        MyRcDevices stored = GatewayRig.stored();
        // Each of the two cameras loaded in one sync must get its own id.
        assertNotEquals(stored.myRcDevices.get(0).getId(), stored.myRcDevices.get(1).getId());
    }

    @Test
    public void theManifestNamesTheChannelTheBuildWasGiven() throws Exception {
        ApplicationInfo app = MyApp.getApp().getPackageManager()
                .getApplicationInfo(MyApp.getApp().getPackageName(), PackageManager.GET_META_DATA);
        // With no "channel" system property the expected value is the empty string, and the
        // manifest meta-data must match it exactly.
        assertEquals(System.getProperty("channel", ""), app.metaData.getString("channel"));
    }

    @Test
    public void aDayWithoutRecordingsSaysSoAndStopsLoading() throws Exception {
        // Opened directly with id 53 and no recordings added, so today's list is empty.
        Intent intent = new Intent(MyApp.getApp(), AtRecordList.class).putExtra("IR_DEVICE_ID_KEY", 53L);
        AtRecordList at = Robolectric.buildActivity(AtRecordList.class, intent).setup().get();
        waitForToast();
        assertEquals(at.getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, at.findViewById(R.id.layout_loading).getVisibility());

        ShadowToast.reset();
        // Resetting first means the toast below comes from this second query; the edit button
        // opens the date picker, and confirming it unchanged queries again.
        at.findViewById(R.id.btn_title_view_edit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        click(picker.findViewById(R.id.tv_confirm));
        waitForToast();
        assertEquals(at.getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
    }

    /** Turning the phone while the day's recordings load: the first screen's late answer is dropped. */
    @Test
    @Config(application = TestMyAppCentre.class)
    public void turningThePhoneWhileRecordingsLoadListsThemOnTheNewScreen() throws Exception {
        EZOpenSDK.getInstance().addRecordFile("5K5304", 1, at(0, 8, 0), at(0, 8, 5));
        ListView lv = AtDeviceListTest.listWithOnlineCamera("5K5304");
        AtDeviceList list = (AtDeviceList) lv.getContext();
        click(lv.getChildAt(0).findViewById(R.id.iv_video));
        Intent open = shadowOf(list).getNextStartedActivity();
        ActivityController<AtRecordList> at;
        // the Ezviz search is still on its way while the screen is turned
        synchronized (EZOpenSDK.getInstance()) {
            // Setup and recreate both run while this thread holds the SDK instance's monitor, and
            // the existing comment places the search before its answer.
            at = Robolectric.buildActivity(AtRecordList.class, open).setup();
            at.recreate();
        }
        // After recreate, get() returns the new screen, and its list must end up with the one
        // recording.
        final RecyclerView rv = at.get().findViewById(R.id.rv_content);
        TestCloud.waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 1);
        // Further idles deliver any late answer meant for the first screen; the test passes if
        // nothing throws.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Plays the one-minute recording of the camera: its row's video button, then the recording's row. */
    private static ActivityController<EzCameraPlay> playTheRecordingOf(String serial) throws Exception {
        // A one-minute recording, 07:00 to 07:01 today, which is the only row the list will show.
        EZOpenSDK.getInstance().addRecordFile(serial, 1, at(0, 7, 0), at(0, 7, 1));
        ListView lv = AtDeviceListTest.listWithOnlineCamera(serial);
        click(lv.getChildAt(0).findViewById(R.id.iv_video));
        AtRecordList list = Robolectric.buildActivity(AtRecordList.class,
                shadowOf((AtDeviceList) lv.getContext()).getNextStartedActivity()).setup().get();
        final RecyclerView rv = list.findViewById(R.id.rv_content);
        TestCloud.waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 1);
        GatewayRig.layout(rv);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        // The controller is returned already set up, so the caller drives the rest of the
        // lifecycle.
        return Robolectric.buildActivity(EzCameraPlay.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** A paused recording stays where it was paused when the phone comes back to the screen. */
    @Test
    @Config(application = TestMyAppCentre.class)
    public void aPausedRecordingStaysPausedWhereItWasAfterLeavingTheApp() throws Exception {
        ActivityController<EzCameraPlay> play = playTheRecordingOf("5K5305");
        final TextView begin = play.get().findViewById(R.id.tv_start_time);
        // Playback is let to run until the start-time label reads 00:00:11, and is then paused at
        // that point.
        GatewayRig.idleFor(10000);
        TestCloud.waitFor(() -> "00:00:11".equals(begin.getText().toString()));
        click(play.get().findViewById(R.id.iv_play_pause));
        // Home, then back to the app
        play.pause().stop().restart().start().resume();
        // About 3.5 s of idling after returning gives the screen time to move the label if it
        // would; it must still read 00:00:11.
        GatewayRig.idleFor(2000);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("00:00:11", begin.getText().toString());
    }

    /** Turns a date wheel by dragging it until it shows the value. */
    private static void turnTo(com.ex.ltech.led.my_view.MyTimePickerView wheel, String value) {
        // The drag starts at the wheel's vertical middle, and all events share one timestamp.
        float y = wheel.getHeight() / 2f;
        // When the shown value is below the target, the drag goes up by 4 px per move, otherwise
        // down. For example, "01" toward "02" gives a step of -4.
        float step = Integer.parseInt(wheel.getValue()) < Integer.parseInt(value) ? -4 : 4;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // At most 5000 moves, stopping as soon as the wheel shows the value. After the up event
        // and 200 ms of idling, the value must still hold.
        for (int i = 0; i < 5000 && !value.equals(wheel.getValue()); i++) {
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        GatewayRig.idleFor(200);
        assertEquals(value, wheel.getValue());
    }

    /** The 31st of February, which the day wheel offers, lists the last day of February. */
    @Test
    @Config(application = TestMyAppCentre.class)
    public void theThirtyFirstOfFebruaryListsFebruarysLastDay() throws Exception {
        // lastOfFeb is February's last day this year at 08:00. early adds 31 minus that day, so a
        // 28-day February gives March 3 and a 29-day one gives March 2, the day a rollover of
        // February 31 would reach.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar lastOfFeb = new java.util.GregorianCalendar(year, Calendar.FEBRUARY, 1, 8, 0);
        lastOfFeb.set(Calendar.DAY_OF_MONTH, lastOfFeb.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar early = (Calendar) lastOfFeb.clone();
        early.add(Calendar.DAY_OF_MONTH, 31 - lastOfFeb.get(Calendar.DAY_OF_MONTH));
        // Each of the two days gets a five-minute recording, so a wrong day shows up as the wrong
        // start time.
        for (Calendar day : new Calendar[]{lastOfFeb, early}) {
            Calendar end = (Calendar) day.clone();
            end.add(Calendar.MINUTE, 5);
            EZOpenSDK.getInstance().addRecordFile("5K5306", 1, day, end);
        }
        ListView lv = AtDeviceListTest.listWithOnlineCamera("5K5306");
        click(lv.getChildAt(0).findViewById(R.id.iv_video));
        AtRecordList at = Robolectric.buildActivity(AtRecordList.class,
                shadowOf((AtDeviceList) lv.getContext()).getNextStartedActivity()).setup().get();
        // Waits up to 5 s for the first load before the picker is opened.
        waitForToast();
        at.findViewById(R.id.btn_title_view_edit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GatewayRig.idle();
        // The month is set before the day, and then the day wheel is turned to 31.
        turnTo(picker.findViewById(R.id.mpv_month), "02");
        turnTo(picker.findViewById(R.id.mpv_day), "31");
        click(picker.findViewById(R.id.tv_confirm));
        final RecyclerView rv = at.findViewById(R.id.rv_content);
        TestCloud.waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 1);
        // Only one row loads, and it starts on February's last day, not on the rolled-over March
        // day.
        assertEquals(lastOfFeb.getTimeInMillis(), ((EZDeviceRecordFile) ((BaseQuickAdapter) rv.getAdapter()).getData().get(0))
                .getStartTime().getTimeInMillis());
    }

    /** Moving a recording's position and leaving at once closes the playback cleanly. */
    @Test
    @Config(application = TestMyAppCentre.class)
    public void leavingRightAfterMovingThePositionClosesThePlayback() throws Exception {
        ActivityController<EzCameraPlay> play = playTheRecordingOf("5K5307");
        View bar = play.get().findViewById(R.id.sb_time);
        // A tap at the bar's middle, down then up 50 ms later, is followed at once by the return
        // button.
        float x = bar.getWidth() / 2f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        click(play.get().findViewById(R.id.iv_return));
        assertTrue(play.get().isFinishing());
        // The screen is destroyed and the clock moved 1.5 s so work queued by the tap runs after
        // it is gone; the test passes if nothing throws.
        play.pause().stop().destroy();
        GatewayRig.idleFor(1500);
    }
}
