/*
 * Tests NewDeviceListActivity and the business logic behind it under Robolectric. Covered are
 * xlink registration and login against TestCloud, merging the voice-box cloud's gateways, status
 * frames delivered through XlinkAgent.deliverPipeData, dragging rows, discovery, weather, the IR
 * probe, the wake word and share cancellation. home() stores an app id, a key and the devices
 * before building the screen, device() hands a device to the agent, and hex and assertSameCommand
 * build and compare pipe frames. Background work runs either by advancing the main looper or by
 * polling with waitFor.
 */
package com.ex.ltech.led.acti.main;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.speech.EventManagerFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.BoundClick;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.AddGatewayReq;
import com.ex.ltech.hongwai.voice.AtVoiceActivity;
import com.ex.ltech.led.Global;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.MyAlertDialog25;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import java.util.concurrent.Callable;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.XlinkAgent;

import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home list and NewBusiness (account bootstrap, discovery, status frames, opening, shares). */
@RunWith(RobolectricTestRunner.class)
public class NewBusinessTest {

    /**
     * A per-test cloud: register, post and setWeather write into it, and the app's requests reach
     * it.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    /** Registration stores an id and key, and the SDK logs in with that pair (200, then 201 + getAppId). */
    @Test
    public void registrationStoresCredentialsThenLogsInWithThem() {
        // The phone's id (ANDROID_ID, as the IMEI needs a permission) is the account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Building the home screen with no stored credentials starts registration and then login.
        Robolectric.buildActivity(NewDeviceListActivity.class).setup();
        // The link's cloud accepts only the pair it issued at registration.
        waitFor(loggedIn());
        // The first registration must leave a non-zero id and a non-empty key in the shared
        // preferences.
        int appId = SharedPreferencesUtil.queryIntValue("appId");
        String key = SharedPreferencesUtil.queryValue("authKey", "");
        assertTrue(appId != 0);
        assertFalse(key.isEmpty());

        // A new process without stored credentials registers the same phone again: 201, then getAppId.
        XlinkAgent.getInstance().reset();
        // Clearing both values after the agent reset makes the second screen register again
        // instead of logging in with the stored pair.
        SharedPreferencesUtil.keepShared("appId", 0);
        SharedPreferencesUtil.keepShared("authKey", "");
        Robolectric.buildActivity(NewDeviceListActivity.class).setup();
        waitFor(loggedIn());
        // The same id and key come back, so the second registration reached the existing account
        // instead of creating another.
        assertEquals(appId, SharedPreferencesUtil.queryIntValue("appId"));
        assertEquals(key, SharedPreferencesUtil.queryValue("authKey", ""));
    }

    /** The logged-in app merges the gateway the account's cloud holds, off the LAN, under its cloud name. */
    @Test
    public void loginMergesTheGatewayOnlyTheCloudKnows() throws Exception {
        // The account is registered through the cloud directly and its pair stored, so the screen
        // logs in without registering first.
        JsonObject user = TestCloud.register("9774d56d682e549d");
        SharedPreferencesUtil.keepShared("appId", user.get("id").getAsInt());
        SharedPreferencesUtil.keepShared("authKey", user.get("key").getAsString());
        // The signed-in user's voice-box account holds a gateway the phone has never seen.
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000005");
        XDevice elsewhere = new XDevice(IR_PID, "ACCF23A00005");
        // The description sent with the cloud row carries this gateway's loopback address and
        // port.
        elsewhere.setAddress(InetAddress.getLoopbackAddress(), 5987);
        // The row is added straight to the cloud under the user with the name Hall; the phone has
        // never met this gateway.
        TestCloud.post("/voicebox/api?method=ysnetwork.base.user.device.addmacdevice",
                new Gson().toJson(new AddGatewayReq("13800000005", elsewhere.getMacAddress(), "Hall").setData(elsewhere)));

        NewDeviceListActivity home = Robolectric.buildActivity(NewDeviceListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        // The list fills only after login and the cloud query finish, so its size is polled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1;
            }
        });
        // Login finished too, using the pair stored above.
        assertTrue(XlinkAgent.getInstance().isConnectedOuterNet());
        Device merged = (Device) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertEquals("ACCF23A00005", merged.getMacAddress());
        // The gateway is offline because it was never put on the agent's network.
        assertFalse(merged.isOnline());
        // 100 ms of looper time let the row bind before its name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("Hall", name.getText().toString());
    }

    /**
     * The agent's outer-net connection is taken as the sign that login finished.
     */
    private static Callable<Boolean> loggedIn() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return XlinkAgent.getInstance().isConnectedOuterNet();
            }
        };
    }

    private static final String RGB_PID = "3864ebbb24cf4cab9d3ce823a0cfe93f";
    private static final String IR_PID = "160fa8b575e303e9160fa8b575e31601";

    /** A signed-in phone (stored xlink credentials) with these devices stored, on the home screen. */
    private NewDeviceListActivity home(XDevice... stored) {
        // The pair is stored so the screen logs in instead of registering; when no devices are
        // passed, the list starts empty.
        SharedPreferencesUtil.keepShared("appId", 100001);
        SharedPreferencesUtil.keepShared("authKey", "k");
        for (XDevice d : stored) {
            // Devices are stored before the screen is built, so its first load lists them.
            DeviceManage.getInstance().addDevice(new Device(d));
        }
        return Robolectric.buildActivity(NewDeviceListActivity.class).setup().get();
    }

    private static XDevice device(String pid, String mac) {
        XDevice d = new XDevice(pid, mac);
        // The device is handed to the agent's initDevice before the test stores it or delivers
        // frames for it.
        XlinkAgent.getInstance().initDevice(d);
        return d;
    }

    /** A light's status frame is stored (colour, run type, name) and its row shows the name. */
    @Test
    public void statusFrameIsStoredAndShownInTheRow() {
        XDevice light = device(RGB_PID, "ACCF23A00001");
        NewDeviceListActivity home = home(light);
        // header, type 00, status 01, name "ABC", run type D2, brightness 64, rgb FF 80 10, end
        XlinkAgent.getInstance().deliverPipeData(light, hex("66BB01000000" + "0001" + "03414243" + "D2" + "64FF8010" + "00ABEB"));
        // 100 ms let the frame be handled and the row rebind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        UserFerences prefs = UserFerences.getUserFerences(home);
        // Each value is stored under its key plus the light's MAC, so two lights keep separate
        // values.
        assertEquals("D2", prefs.getValue("runType" + light.getMacAddress()));
        assertEquals("FF", prefs.getValue("dR" + light.getMacAddress()));
        assertEquals("10", prefs.getValue("dB" + light.getMacAddress()));
        assertEquals("ABC", prefs.getValue("dName" + light.getMacAddress()));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("ABC", name.getText().toString());
    }

    /** A row dragged below another keeps its new place in the stored positions and the next reload. */
    @Test
    public void aDraggedRowsNewPlaceIsStored() {
        XDevice a = device(RGB_PID, "ACCF23A00005");
        XDevice b = device(RGB_PID, "ACCF23A00006");
        NewDeviceListActivity home = home(a, b);
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        // A tall list, so that the dragged row never reaches its edge (which would scroll it).
        GatewayRig.layout(list);
        // The gesture starts at the first row's centre: a down event, a long click to start the
        // drag, two moves, then an up event.
        View first = list.getChildAt(0);
        int x = first.getWidth() / 2;
        int y = first.getTop() + first.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.performLongClick();
        // With rows 100 px tall and the first row at top 0, y is 50: the first move goes 50 down
        // to y 100, and the second goes 200 - 50 + 5 = 155 down to y 205, 5 px below the second
        // row's bottom.
        for (int dy : new int[]{first.getHeight() / 2, list.getChildAt(1).getBottom() - y + 5}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // One second lets the drop's list update and the storing finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(b.getMacAddress(), ((Device) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getMacAddress());
        // The new order is stored as positions 0 and 1 in DeviceManage, not only shown on screen.
        assertEquals(0, DeviceManage.getInstance().getDevice(b.getMacAddress()).getPositionInList());
        assertEquals(1, DeviceManage.getInstance().getDevice(a.getMacAddress()).getPositionInList());
        // A reload in the same session (a set-up's end) lists the new order too.
        BoundClick.click(home.findViewById(R.id.iv_add_device));
        // Answering the add flow with net_config_ok reloads the list, which must keep b first, as
        // read from the stored positions.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Global.net_config_ok, null);
        assertEquals(b.getMacAddress(), ((Device) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getMacAddress());
    }

    /** A refresh finds a new device, the dialog adds it, and the loop connects and queries it. */
    @Test
    public void discoveredDeviceIsAddedAndQueried() {
        XDevice found = new XDevice(RGB_PID, "ACCF23A00002");
        // The device is on the network but not stored, so the screen's refresh treats it as new.
        XlinkAgent.getInstance().addDeviceOnNetwork(found);
        home();
        // Half a second lets the refresh run and show the add dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        MyAlertDialog25 dialog = (MyAlertDialog25) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog stores the device at once, before any more looper time passes.
        dialog.findViewById(R.id.rv_my_edit_alertdialog_ok).performClick();
        assertNotNull(DeviceManage.getInstance().getDevice(found.getMacAddress()));
        // Three seconds of looper time let the loop connect to the new device and send its first
        // query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSameCommand(CmdDateBussiness.instance().getDeviceInfoCmd(),
                XlinkAgent.getInstance().getSentPipeData(found.getMacAddress()).get(0));
    }

    /** The weather line shows what the weather service has for the phone's place. */
    @Test
    public void weatherLineShowsThePlacesWeather() {
        // The cloud's weather is for a place at 22.54, 114.06, with a low and high temperature and
        // the weather text.
        cloud.setWeather("Shenzhen", 22.54, 114.06, "22", "30", "Sunny", "Sunny");
        // The permission grant, an enabled network provider and a last known location give the
        // screen a place to ask about.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The phone's place is close to the cloud's coordinates but not the same.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.55);
        here.setLongitude(114.10);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        final TextView weather = (TextView) home().findViewById(R.id.tv_weather);
        // The weather arrives over HTTP, so the line is polled until it has text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return weather.getText().length() > 0;
            }
        });
        // The expected format is the place, the low-high temperature with the degree sign, and the
        // weather text, joined by " | ".
        assertEquals("Shenzhen | 22-30\u2103 | Sunny", weather.getText().toString());
    }

    /** Tapping an IR gateway probes its hardware; a "31F2" reply opens the room gateway screen. */
    @Test
    public void irGatewayThatAnswersTheProbeOpensTheRoomScreen() {
        // initSdk runs first, as MyApp.onCreate would for a user who has already agreed.
        MyApp.getApp().initSdk();
        XDevice gateway = device(IR_PID, "ACCF23A00003");
        XlinkAgent.getInstance().addDeviceOnNetwork(gateway);
        NewDeviceListActivity home = home(gateway);
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        // The tap selects the gateway as the current device and sends the hardware probe.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(gateway.getMacAddress(), MyApp.deviceMacAddress);
        List<byte[]> sent = XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress());
        // The probe is the last frame sent, coming after any frames sent when the device
        // connected.
        assertSameCommand(CmdDateBussiness.instance().getIsNewIrHardware(), sent.get(sent.size() - 1));
        // The probe's answer is delivered as pipe data and handled on the main looper.
        XlinkAgent.getInstance().deliverPipeData(gateway, hex("66BB01000000" + "01020304" + "31F2" + "EB"));
        ShadowLooper.idleMainLooper();
        assertEquals(AtGatewayWithRoom.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RcConstant.isNewIr40Hardware());
    }

    /** The wake word heard while the home list is shown opens the voice control. */
    @Test
    public void theWakeWordOpensVoiceControl() {
        NewDeviceListActivity home = home();
        // Half a second of start-up runs before the wake word is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EventManagerFactory.deliverWakeUp("hello");
        ShadowLooper.idleMainLooper();
        assertEquals(AtVoiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cancelled share from this account removes the device, and the list reloads through the cancel broadcast. */
    @Test
    public void cancelledShareRemovesTheDevice() throws Exception {
        XDevice shared = device(RGB_PID, "ACCF23A00004");
        // Id 777 is the device_id the notification names.
        shared.setDeviceId(777);
        NewDeviceListActivity home = home(shared);
        ShadowLooper.idleMainLooper();
        EventNotify notify = new EventNotify();
        // Message type 6 with admin_id 100001, the app id home() stores, makes this a share
        // cancelled by this account.
        notify.messageType = 6;
        notify.notifyData = "xx{\"sub\":0,\"admin_id\":100001,\"device_id\":777}".getBytes("UTF-8");
        XlinkAgent.getInstance().deliverEventNotify(notify);
        // Draining the looper lets the removal and the broadcast's reload run.
        ShadowLooper.idleMainLooper();
        // The device is gone both from the store and from the list's data.
        assertNull(DeviceManage.getInstance().getDevice(shared.getMacAddress()));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        assertEquals(0, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    /** A strip that showed its colour and then fails to connect shows the offline text, not the old colour. */
    @Test
    public void aStripThatGoesOfflineShowsOfflineInsteadOfItsColour() {
        XDevice light = device(RGB_PID, "ACCF23A00009");
        NewDeviceListActivity home = home(light);
        // run type D2 (static colour), rgb FF 80 10
        XlinkAgent.getInstance().deliverPipeData(light, hex("66BB01000000" + "0001" + "03414243" + "D2" + "64FF8010" + "00ABEB"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        // While the last frame reports a static colour, the colour swatch shows and the state text
        // is hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_color).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_device_state).getVisibility());

        // The light is not on the network, so the tap's connect fails and it is marked offline.
        list.getChildAt(0).findViewById(R.id.iv_click).performClick();
        // Half a second covers the failed connect and the row's rebind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The row is fetched again, because it may have been rebound.
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.v_color).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_device_state).getVisibility());
        assertEquals(home.getString(R.string.device_offline),
                ((TextView) row.findViewById(R.id.tv_device_state)).getText().toString());
    }

    /** Equal frames but for the sequence byte (index 2), which each command takes anew. */
    public static void assertSameCommand(byte[] expected, byte[] actual) {
        // The arrays are cloned, so the callers' arrays keep their sequence bytes.
        byte[] a = expected.clone();
        byte[] b = actual.clone();
        a[2] = 0;
        b[2] = 0;
        // The frames are compared as strings, so a failure message shows both of them.
        assertEquals(Arrays.toString(a), Arrays.toString(b));
    }

    /**
     * Reads two hex digits per byte, so hex("0A80") gives {10, -128}, because values above 7F wrap
     * when cast to byte; an odd trailing digit is dropped, and a non-hex digit throws
     * NumberFormatException.
     */
    public static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
