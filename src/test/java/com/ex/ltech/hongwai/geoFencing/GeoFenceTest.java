/*
 * Robolectric tests drive the geofence settings screens, the scene picker, both map screens and
 * both fence managers against a simulated gateway, GatewayRig, and the MyDbV2 store. The settings
 * tests answer each 1FF2 read with a hex reply, then check the 1EF2 frames written on save and the
 * IrGeoSettings bean saved afterwards. Several screens read the static ActGeoSetting.irGeoSetting
 * and ActGeoSetting.type, so tests assign them before building an activity. Fence tests store
 * rules per gateway MAC, start a manager, deliver an enter or exit event, and expect a 00ED frame
 * whose body is the scene number. Replies only count once their request has gone out, so each test
 * idles the looper between steps.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.fence.GeoFence;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.R;
import com.ex.ltech.led.TestMyApp;
import com.ex.ltech.led.acti.ActWelcome;
import com.ex.ltech.led.acti.guide.ActGuide;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.ex.ltech.onepiontfive.main.vo.IrGeoSettings;
import com.google.android.gms.location.GeofencingEvent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The geofence rules on the gateway, the fence on the map, and a fence event starting a scene. */
@RunWith(RobolectricTestRunner.class)
public class GeoFenceTest {

    /**
     * The default simulated gateway, built fresh for each test; its MAC is GatewayRig.MAC, and
     * tests that need more gateways build extra rigs with their own MACs.
     */
    private GatewayRig gw;

    @Before
    public void setUp() {
        gw = new GatewayRig();
    }

    @After
    public void tearDown() {
        // Undoes the export-flag check switched on by the Android-14 restart test, so later tests
        // in the same JVM register receivers without it.
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    @Test
    public void settingsReadBothRulesFromTheGatewayAndSaveWritesThemBack() {
        ActGeoSetting screen = Robolectric.buildActivity(ActGeoSetting.class).setup().get();
        // Opening the screen reads rule 01 (go home) first; its reply below leads with the 00
        // status byte, and the rest is the rule.
        assertEquals("01", GatewayRig.body(gw.sentWithCode("1FF2").get(0), "1FF2"));
        // Go home: on, scene 2, every day, not all day, 20:00 to 22:30.
        gw.reply("1FF2", "00" + "01" + "01" + "02" + "7F" + "00" + "1400" + "161E");
        // The read of rule 02 goes out only after the first answer is handled, so the clock is
        // advanced before frame 1 is checked.
        GatewayRig.idleFor(1000);
        assertEquals("02", GatewayRig.body(gw.sentWithCode("1FF2").get(1), "1FF2"));
        // Leave home: off, scene 3, every day, all day, times unset.
        gw.reply("1FF2", "00" + "02" + "00" + "03" + "7F" + "01" + "FFFF" + "FFFF");

        // Times come from two hex bytes each: 1400 is 0x14 = 20 and 0x00 = 0, giving 20:00, and
        // 161E is 22 and 30, giving 22:30.
        GeoSetting goHome = ActGeoSetting.irGeoSetting.getGoHomeGeoSpaceVo();
        assertTrue(goHome.isStart());
        assertEquals(2, goHome.getTouchSceneIndex());
        // The rule holds scene number 2, which is row 1 of the default scene list, so the name
        // comes from that row.
        assertEquals(SceneBizFactory.getSceneBiz().getSceneVos().sceneVos.get(1).getName(), goHome.getSceneName());
        assertTrue(goHome.getRepeatDayVos().get(0).isSeleted());
        assertEquals("20:00", goHome.getStartTime());
        assertEquals("22:30", goHome.getEndTime());
        assertFalse(ActGeoSetting.irGeoSetting.getLeaveHomeGeoSpaceVo().isStart());
        // FFFF in an unset time field is read as 00:00 rather than kept as FF.
        assertEquals("00:00", ActGeoSetting.irGeoSetting.getLeaveHomeGeoSpaceVo().getStartTime());

        gw.clearSent();
        screen.findViewById(R.id.btn_title_view_edit).performClick();
        // The written body is the go-home read reply minus its leading 00 status, byte for byte:
        // 01 01 02 7F 00, then 1400 and 161E.
        assertEquals("0101027F00" + "1400161E", GatewayRig.body(gw.sentWithCode("1EF2").get(0), "1EF2"));
        gw.reply("1EF2", "00");
        GatewayRig.idleFor(1000);
        // Leave home is written only after the first write is acknowledged and the clock moves on;
        // its unset FFFF times go back as 0000 0000.
        assertEquals("0200037F01" + "00000000", GatewayRig.body(gw.sentWithCode("1EF2").get(1), "1EF2"));
        gw.reply("1EF2", "00");
        // After both acknowledgements the screen returns RESULT_OK, closes, and the rules are in
        // MyDbV2.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        IrGeoSettings stored = MyDbV2.getInstance().getBean(IrGeoSettings.class);
        assertEquals(2, stored.getGoHomeGeoSpaceVo().getTouchSceneIndex());
    }

    @Test
    public void aFenceSceneIsStoredAndShownSelectedByItsId() {
        // Scenes 1-4 and 6 ("Party", in row 4).
        SceneVos vos = AbsSceneBiz.initDefaultSceneVos(RuntimeEnvironment.getApplication());
        SceneVo party = new SceneVo();
        party.setId(6);
        party.setName("Party");
        vos.sceneVos.add(party);
        SceneBizFactory.getSceneBiz().saveSceneVos(vos);
        // A fresh static setting and TYPE_GOHOME make the picker edit the go-home rule of this
        // test, not one left over from another test.
        ActGeoSetting.irGeoSetting = new IrGeoSettings();
        ActGeoSetting.type = ActGeoSetting.TYPE_GOHOME;
        GeoSetting goHome = ActGeoSetting.irGeoSetting.getGoHomeGeoSpaceVo();
        // The stored value is a scene id, 6, not a row: Party sits in row 4, after the four
        // default scenes.
        goHome.setTouchSceneIndex(6);

        AtGeoSelectScene pick = Robolectric.buildActivity(AtGeoSelectScene.class).setup().get();
        RecyclerView rows = pick.findViewById(R.id.rv_content);
        // Lays the list out so its rows exist as children before getChildAt is used.
        GatewayRig.layout(rows);
        // Row 4 shows the selected icon because its id matches the stored 6.
        assertEquals(R.mipmap.time_seleted,
                shadowOf(rows.getChildAt(4).findViewById(R.id.iv_select).getBackground()).getCreatedFromResId());
        // Picking row 0 and then row 4 shows that the last pick wins and that the id and name both
        // come from the picked row.
        rows.getChildAt(0).performClick();
        rows.getChildAt(4).performClick();
        assertEquals(6, goHome.getTouchSceneIndex());
        assertEquals("Party", goHome.getSceneName());
    }

    /** A GPS fix the system holds, with location allowed, and a stored fence of 1000 m. */
    private static void givenAFixAndAStoredRange() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission, an enabled GPS provider and a last known location are all put in
        // place, so the map screens can get a position without real hardware.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ActGeoSetting.irGeoSetting = new IrGeoSettings();
        // Only the range is stored; the centre is left for the map screen to fill in from the
        // location.
        ActGeoSetting.irGeoSetting.setRange(1000);
    }

    private static void assertSavedFence(Activity map) {
        map.findViewById(R.id.tv_save).performClick();
        // ButterKnife's click debounce is lifted by a posted task.
        GatewayRig.idle();
        IrGeoSettings stored = MyDbV2.getInstance().getBean(IrGeoSettings.class);
        // A tolerance of 1e-6 degrees allows for float rounding when the coordinates pass through
        // the map and the store.
        assertEquals(22.54, stored.getLat(), 1e-6);
        assertEquals(114.06, stored.getLng(), 1e-6);
        assertEquals(1000, stored.getRange());
        assertTrue(map.isFinishing());
    }

    @Test
    public void theGoogleMapSavesTheCurrentFixAsTheFenceCentreWithTheStoredRange() {
        givenAFixAndAStoredRange();
        ActGoogleMap map = Robolectric.buildActivity(ActGoogleMap.class).setup().get();
        // Three seconds of looper time let the screen receive the location before Save is pressed.
        GatewayRig.idleFor(3000);
        assertSavedFence(map);
    }

    @Test
    public void theAmapSavesTheCurrentFixAsTheFenceCentreWithTheStoredRange() {
        givenAFixAndAStoredRange();
        ActGaoDeMap map = Robolectric.buildActivity(ActGaoDeMap.class).setup().get();
        GatewayRig.idleFor(3000);
        assertSavedFence(map);
    }

    @Test
    public void theGoogleMapSavedRightAwayKeepsTheStoredRange() {
        givenAFixAndAStoredRange();
        ActGoogleMap map = Robolectric.buildActivity(ActGoogleMap.class).setup().get();
        // Save is pressed before any idling, so the test checks that a save made before a location
        // arrives still keeps the range of 1000.
        map.findViewById(R.id.tv_save).performClick();
        GatewayRig.idle();
        IrGeoSettings stored = MyDbV2.getInstance().getBean(IrGeoSettings.class);
        assertEquals(1000, stored.getRange());
    }

    @Test
    public void theAmapSavedWithoutAFixKeepsTheStoredCentre() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No last known location is set here, so the map never gets a position.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActGeoSetting.irGeoSetting = new IrGeoSettings();
        ActGeoSetting.irGeoSetting.setRange(1000);
        ActGeoSetting.irGeoSetting.setLat(22.5);
        ActGeoSetting.irGeoSetting.setLng(114.0);
        // The centre 22.5, 114.0 is stored before the map opens; a save with no location must
        // leave it unchanged.
        MyDbV2.getInstance().putBean(ActGeoSetting.irGeoSetting);
        ActGaoDeMap map = Robolectric.buildActivity(ActGaoDeMap.class).setup().get();
        GatewayRig.idleFor(3000);
        map.findViewById(R.id.tv_save).performClick();
        GatewayRig.idle();
        IrGeoSettings stored = MyDbV2.getInstance().getBean(IrGeoSettings.class);
        assertEquals(22.5, stored.getLat(), 1e-6);
        assertEquals(114.0, stored.getLng(), 1e-6);
    }

    /** Opens the settings and answers both reads: go home on with scene 2, leave home off with scene 3. */
    private ActivityController<ActGeoSetting> settingsRead() {
        ActivityController<ActGeoSetting> screen = Robolectric.buildActivity(ActGeoSetting.class).setup();
        // Same two replies as the first test: go home on with scene 2 at 20:00 to 22:30, and leave
        // home off, all day, with scene 3.
        gw.reply("1FF2", "00" + "01" + "01" + "02" + "7F" + "00" + "1400" + "161E");
        GatewayRig.idleFor(1000);
        gw.reply("1FF2", "00" + "02" + "00" + "03" + "7F" + "01" + "FFFF" + "FFFF");
        return screen;
    }

    @Test
    public void aRuleLeftWithoutSavingIsNotStoredByTheOtherRulesSave() {
        ActGeoSetting screen = settingsRead().get();
        ((View) screen.findViewById(R.id.setting_acti_guide).getParent()).performClick();
        ActivityController<ActGeoSettingDetail> goHome = Robolectric.buildActivity(ActGeoSettingDetail.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // Full time is toggled and the detail is left through the menu button without a save; the
        // read reply had set full time to 00.
        goHome.get().findViewById(R.id.tb_full_time).performClick();
        goHome.get().findViewById(R.id.btn_title_view_menu).performClick();
        goHome.pause().stop().destroy();

        ((View) screen.findViewById(R.id.setting_acti_share).getParent()).performClick();
        ActGeoSettingDetail leaveHome = Robolectric.buildActivity(ActGeoSettingDetail.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Saving leave home writes the whole setting, so the bean stored here shows whether go
        // home's unsaved toggle leaked into it.
        leaveHome.findViewById(R.id.btn_title_view_edit).performClick();
        gw.reply("1EF2", "00");
        assertTrue(leaveHome.isFinishing());
        IrGeoSettings stored = MyDbV2.getInstance().getBean(IrGeoSettings.class);
        assertFalse(stored.getGoHomeGeoSpaceVo().isFullTime());
    }

    @Test
    public void aSaveTheGatewayNeverAnswersClosesTheWaitDialogAndSaysSo() {
        ActGeoSetting screen = settingsRead().get();
        screen.findViewById(R.id.btn_title_view_edit).performClick();
        // Forty seconds with no 1EF2 answer go past the request timeout: the wait dialog closes, a
        // timeout toast shows, and the screen stays open.
        GatewayRig.idleFor(40000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.req_time_out), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSettingsReadTheGatewayNeverAnswersClosesTheWaitDialog() {
        Robolectric.buildActivity(ActGeoSetting.class).setup();
        GatewayRig.idleFor(40000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheSettingsBeforeTheirAnswersOrRightAfterSaveIsQuiet() {
        // A screen destroyed before its read is answered gets the reply afterwards; the test
        // passes only if that late reply throws nothing.
        Robolectric.buildActivity(ActGeoSetting.class).setup().pause().stop().destroy();
        gw.reply("1FF2", "00" + "01" + "01" + "02" + "7F" + "00" + "1400" + "161E");

        ActivityController<ActGeoSetting> screen = settingsRead();
        screen.get().findViewById(R.id.btn_title_view_edit).performClick();
        screen.pause().stop().destroy();
        // The clock is advanced past the delay after which rule 02 would be written, so any such
        // frame would already be in the sent list.
        GatewayRig.idleFor(1000);
        // the leave-home rule (02) is not written for a screen that is gone
        for (String frame : gw.sentWithCode("1EF2")) {
            assertFalse(frame, GatewayRig.body(frame, "1EF2").startsWith("02"));
        }
    }

    /**
     * Both rules are switched on, all day, with the first repeat day selected; status is passed in
     * and changed by fence events: entry sets it to 1 and exit to 2.
     */
    private static IrGeoSettings allDayRules(int goHomeScene, int leaveScene, int status) {
        IrGeoSettings s = new IrGeoSettings();
        for (GeoSetting g : new GeoSetting[]{s.getGoHomeGeoSpaceVo(), s.getLeaveHomeGeoSpaceVo()}) {
            g.setStart(true);
            g.setFullTime(true);
            g.getRepeatDayVos().get(0).setSeleted(true);
        }
        s.getGoHomeGeoSpaceVo().setTouchSceneIndex(goHomeScene);
        s.getLeaveHomeGeoSpaceVo().setTouchSceneIndex(leaveScene);
        s.setStatus(status);
        s.setLat(22.5);
        s.setLng(114.0);
        return s;
    }

    @Test
    public void enteringTheAmapFenceStartsTheGoHomeSceneOnce() throws Exception {
        // The manager registers its receiver once per process, on the application of its first
        // run; an app-centre test run earlier in this JVM leaves it on that test's application.
        Field instance = GaodeGeoFencingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GatewayRig second = new GatewayRig("ACCF23A1B2D1", true);
        // Each gateway gets its own rules under its MAC: scenes 3 and 4 for the first, 5 and 6 for
        // the second, both with status 2.
        MyDbV2.getInstance().putBean(GatewayRig.MAC, allDayRules(3, 4, 2));
        MyDbV2.getInstance().putBean(second.mac, allDayRules(5, 6, 2));
        GaodeGeoFencingManager.getInstance().run();
        // Twenty seconds let the manager finish registering the fences before any broadcast is
        // sent.
        GatewayRig.idleFor(20000);
        Intent in = new Intent("com.example.geofence.round")
                .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, GatewayRig.MAC)
                .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, GeoFence.STATUS_IN);
        RuntimeEnvironment.getApplication().sendBroadcast(in);
        // a second gateway at the same home gets its own event at the same moment
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.geofence.round")
                .putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, second.mac)
                .putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, GeoFence.STATUS_IN));
        GatewayRig.idle();
        // Entering starts each gateway's go-home scene, 03 and 05, on its own gateway, and the
        // first gateway's status changes from 2 to 1.
        assertEquals("03", GatewayRig.body(gw.sentWithCode("00ED").get(0), "00ED"));
        assertEquals("05", GatewayRig.body(second.sentWithCode("00ED").get(0), "00ED"));
        IrGeoSettings stored = MyDbV2.getInstance().getBean(GatewayRig.MAC, IrGeoSettings.class);
        assertEquals(1, stored.getStatus());
    }

    @Test
    public void aRuleFromMidnightHoldsAllDayButItsEnds() {
        GatewayRig night = new GatewayRig("ACCF23A1B2D4", true);
        IrGeoSettings rules = allDayRules(3, 7, 1);
        GeoSetting leave = rules.getLeaveHomeGeoSpaceVo();
        // Leave home becomes a timed rule from 00:00 to 23:59 instead of all day.
        leave.setFullTime(false);
        leave.setStartTime("00:00");
        leave.setEndTime("23:59");
        MyDbV2.getInstance().putBean(night.mac, rules);
        GoogleGeoFencingManager.getInstance().run();
        GatewayRig.idle();
        // The current time as HHmm, for example 12:30 as 1230, gives the expected result.
        int now = Integer.parseInt(new SimpleDateFormat("HHmm").format(new Date()));
        GeofenceRegistrationService service = Robolectric.buildService(GeofenceRegistrationService.class).create().get();
        // Transition 2, an exit, runs the leave-home rule for this gateway.
        service.onHandleIntent(GeofencingEvent.putIn(new Intent(), 2, night.mac));
        GatewayRig.idle();
        // A scene is sent only when now is strictly between 0 and 2359: at 1230 it is sent, but at
        // 0000 or 2359 it is not, so both ends of the range are left out.
        assertEquals(now > 0 && now < 2359, !night.sentWithCode("00ED").isEmpty());
    }

    @Test
    public void afterARestartLeavingAGoogleFenceStartsTheLeaveHomeScene() {
        // Refuses, as Android 14 does, a receiver of the app's own broadcasts not marked exported or not.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        MyDbV2.getInstance().putBean(GatewayRig.MAC, allDayRules(3, 8, 1));
        // The user has been through the guide and agreed to the privacy terms.
        Robolectric.buildActivity(ActGuide.class).setup().get().findViewById(R.id.btn_guide_start).performClick();
        Robolectric.buildActivity(ActWelcome.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // The app starts again on what it stored: a new MyApp on the same storage.
        new TestMyApp() {{
            // The new application object shares the storage of the running one, so onCreate
            // re-registers fences from the rules stored above.
            attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        }}.onCreate();
        GatewayRig.idle();
        GeofenceRegistrationService service = Robolectric.buildService(GeofenceRegistrationService.class).create().get();
        service.onHandleIntent(GeofencingEvent.putIn(new Intent(), 2, GatewayRig.MAC));
        GatewayRig.idle();
        // The exit runs leave-home scene 8, and status changes from 1 to 2.
        assertEquals("08", GatewayRig.body(gw.sentWithCode("00ED").get(0), "00ED"));
        IrGeoSettings stored = MyDbV2.getInstance().getBean(GatewayRig.MAC, IrGeoSettings.class);
        assertEquals(2, stored.getStatus());
    }
}
