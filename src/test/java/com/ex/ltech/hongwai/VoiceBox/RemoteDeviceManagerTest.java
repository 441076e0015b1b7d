/*
 * Exercises RemoteDeviceManager against the TestCloud rule. When RcConstant.IsPingOk is set, an
 * upload must hand back a cloud id; when it is not, or the cloud is stopped, the local id comes
 * back. Queried rows must follow uploads and deletes, a panel's selected channel shapes a later
 * switch's row, and a shared gateway is skipped. The query and uploaded helpers turn the manager's
 * callbacks into blocking calls: the callback fills a one-slot array and waitFor polls it. setUp
 * writes a user and a gateway MAC into app state before each test, and tearDown clears the static
 * ping flag.
 */
package com.ex.ltech.hongwai.VoiceBox;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.loopj.android.http.TextHttpResponseHandler;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.sdk.XDevice;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sub-device upload, query and delete on the voice-box cloud through RemoteDeviceManager. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDeviceManagerTest {
    /**
     * Each test talks to this cloud; the unreachable-cloud test calls stop() on it partway
     * through.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    @Before
    public void setUp() throws Exception {
        // Every query and delete below names ACCF23000001, the same MAC that is set here as the
        // app's gateway address.
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000001");
        MyApp.deviceMacAddress = "ACCF23000001";
    }

    @After
    public void tearDown() {
        // IsPingOk is static and each test sets its own value, so it is reset here to keep one
        // test's value out of the next.
        RcConstant.IsPingOk = false;
    }

    /**
     * The device has type 10, is named hall, takes the given local id and has nonIrDeviceId 7. The
     * panel test expects that 7 back as id4gateway in the cloud row.
     */
    private static MyRcDevice rfSwitch(long id) {
        MyRcDevice device = new MyRcDevice();
        device.mType = 10;
        device.mName = "hall";
        device.setId(id);
        device.nonIrDevice.nonIrDeviceId = 7;
        return device;
    }

    /** The cloud's sub-device rows for the gateway, as the cloud answers them. */
    public static String query(String mac) throws Exception {
        // The one-slot array lets the anonymous handler hand its text to the enclosing method. A
        // failure is stored with a FAIL prefix, so the wait ends on failure too and the caller
        // sees the failure text.
        final String[] reply = new String[1];
        RemoteDeviceManager.instance().qureyDevices(mac, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                reply[0] = s;
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable t) {
                reply[0] = "FAIL " + s;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Uploads the device under the name and gives the id its listener is told. */
    public static long uploaded(MyRcDevice device, String name) throws Exception {
        // -1 marks that no answer has come yet. onFailde records nothing, so only onOk ends the
        // wait.
        final long[] got = {-1};
        RemoteDeviceManager.instance().uploadDevice(null, device, new UploadListener() {
            @Override
            public void onOk(String name, long id) {
                got[0] = id;
            }

            @Override
            public void onFailde() {
            }
        }, name);
        waitFor(() -> got[0] != -1);
        return got[0];
    }

    @Test
    public void uploadGivesTheCloudIdAndTheDeviceCanBeQueriedAndDeleted() throws Exception {
        // With ping on, the upload goes to the cloud, and the id handed back must differ from the
        // local id 3.
        RcConstant.IsPingOk = true;
        final MyRcDevice device = rfSwitch(3);
        final long got = uploaded(device, "hall switch");
        assertNotEquals(3, got);
        // The upload also records the given name on the device as its voice-box product name.
        assertEquals("hall switch", device.getVoiceBoxProductname());
        assertTrue(query("ACCF23000001").contains("\"deviceid\":" + got));

        // delDevice takes no callback, so the test polls the query until the row for the id is
        // gone.
        RemoteDeviceManager.instance().delDevice("ACCF23000001", got);
        waitFor(() -> !query("ACCF23000001").contains("\"deviceid\":" + got));
    }

    @Test
    public void withoutPingTheLocalIdComesBackAndNothingIsSent() throws Exception {
        // With ping off, onOk is expected before uploadDevice returns, so got is read at once
        // without waiting.
        RcConstant.IsPingOk = false;
        final long[] got = {-1};
        RemoteDeviceManager.instance().uploadDevice(null, rfSwitch(9), new UploadListener() {
            @Override
            public void onOk(String name, long id) {
                got[0] = id;
            }

            @Override
            public void onFailde() {
            }
        }, "x");
        assertEquals(9, got[0]);
        // The query still reaches the cloud, and no deviceid row may be there.
        assertFalse(query("ACCF23000001").contains("deviceid"));
    }

    @Test
    public void aCloudThatCannotBeReachedStillAnswersWithTheLocalId() throws Exception {
        RcConstant.IsPingOk = true;
        // The cloud is stopped while ping is on, yet the listener is still expected to answer
        // through onOk with the local id 4.
        cloud.stop();
        final long[] got = {-1};
        RemoteDeviceManager.instance().uploadDevice(null, rfSwitch(4), new UploadListener() {
            @Override
            public void onOk(String name, long id) {
                got[0] = id;
            }

            @Override
            public void onFailde() {
            }
        }, "x");
        waitFor(() -> got[0] != -1);
        assertEquals(4, got[0]);
    }

    /** A one-way switch uploaded after a panel with its third channel chosen goes up with load 1. */
    @Test
    public void aOneWaySwitchUploadedAfterAPanelCarriesLoadOne() throws Exception {
        // The panel is type 24 with four channels, and only index 2, the third, is selected. The
        // switch listed after it must reach the cloud as a k1rf row for id4gateway 7 with load 1.
        RcConstant.IsPingOk = true;
        MyRcDevice panel = new MyRcDevice();
        panel.mType = 24;
        panel.mName = "panel";
        panel.setId(5);
        panel.nonIrDevice.mType = 24;
        panel.nonIrDevice.nonIrDeviceId = 8;
        for (int i = 0; i < 4; i++) {
            TkPanelChannelVo channel = new TkPanelChannelVo();
            channel.setSelected(i == 2);
            panel.nonIrDevice.tkPanelChannelVos.add(channel);
        }
        // Both devices go in one list with the panel first, because the expected load depends on
        // the panel coming before the switch.
        RemoteDeviceManager.instance().uploadSubDevice(new ArrayList<MyRcDevice>(Arrays.asList(panel, rfSwitch(6))));
        // uploadSubDevice takes no listener, so the test polls until a k1rf row appears.
        waitFor(() -> query("ACCF23000001").contains("k1rf"));
        String rows = query("ACCF23000001");
        // The expected text carries escaped quotes because these fields sit inside a JSON string
        // within the query reply.
        assertTrue(rows, rows.contains("\\\"type\\\":\\\"ltech.gateway.k1rf\\\",\\\"id4gateway\\\":7,\\\"load\\\":1}"));
    }

    /** A gateway shared with the user is not uploaded, and does not keep the own gateway's upload from succeeding. */
    @Test
    public void aSharedGatewayInTheListDoesNotKeepTheOwnUploadFromSucceeding() throws Exception {
        RcConstant.IsPingOk = true;
        // Both gateways are built from the same id string and differ only in MAC; only the second
        // is marked SOURCE_SHARED.
        Device own = new Device(new XDevice("160fa8b575e303e9160fa8b575e31601", "ACCF23000011"));
        Device shared = new Device(new XDevice("160fa8b575e303e9160fa8b575e31601", "ACCF23000012"));
        shared.setSource(Device.SOURCE_SHARED);
        // A boxed Boolean is used so that null can mean the callback has not fired yet.
        final Boolean[] result = {null};
        RemoteDeviceManager.instance().addGatewayList(new ArrayList<Device>(Arrays.asList(own, shared)), ok -> result[0] = ok);
        waitFor(() -> result[0] != null);
        // The overall result must be true, with only the own gateway marked uploaded.
        assertTrue(result[0]);
        assertTrue(own.isUpload());
        assertFalse(shared.isUpload());
    }
}
