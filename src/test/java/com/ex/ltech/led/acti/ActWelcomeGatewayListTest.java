/*
 * Drives the sign-in upload end to end. It stores preferences for a signed-in user who is past the
 * first-run screens, puts an IR gateway on the agent's network and in the phone's device store,
 * and waits for the SDK's cloud check. It then builds ActWelcome and pumps the main looper until
 * the welcome moves on to the device list. Finally it reads TestCloud to confirm the gateway is
 * listed under the user, and checks the upload flags on MyApp and on the stored Device.
 */
package com.ex.ltech.led.acti;

import android.content.Intent;
import android.os.Looper;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** As ActWelcome starts it: a signed-in user's stored IR gateways are uploaded to the voice-box cloud, each with its description. */
@RunWith(RobolectricTestRunner.class)
public class ActWelcomeGatewayListTest {

    @Rule
    public final TestCloud cloud = new TestCloud();

    @Test
    public void signedInUsersGatewayListReachesTheCloud() throws Exception {
        // These four values take the welcome past the guide and the privacy dialog that a fresh
        // install gets, and mark the user as logged in.
        UserFerences prefs = UserFerences.getUserFerences(MyApp.getApp());
        prefs.putValue("isFirstOpen", 1);
        prefs.putValue("showedPrivacyDialog", true);
        prefs.putValue("isLog", true);
        prefs.putValue("user", "13800000000");
        // A gateway the phone met on its LAN: its device description (with its address) goes up too.
        XDevice gateway = new XDevice(Constant.SHARE_PRODUCT_ID_SET[0], "ACCF23000001");
        // The gateway goes both into the agent's network view and into DeviceManage; the stored
        // Device is the one whose upload flag is checked at the end.
        XlinkAgent.getInstance().addDeviceOnNetwork(gateway);
        DeviceManage.getInstance().addDevice(new Device(gateway));
        // As MyApp.onCreate does for a user who agreed already: it checks that the cloud answers.
        MyApp.getApp().initSdk();
        // initSdk's cloud check finishes off the test thread, so the flag is polled every 20 ms
        // for at most 5 s instead of being asserted at once.
        long end = System.currentTimeMillis() + 5000;
        while (!RcConstant.IsPingOk && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        // Two seconds of main-looper time let ActWelcome's delayed steps run before the test looks
        // for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = null;
        end = System.currentTimeMillis() + 5000;
        // The looper is drained repeatedly until the next activity appears or 5 s pass; if none
        // appears, next stays null and the assertion below throws.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertEquals(NewDeviceListActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one MAC under the user means the gateway was sent and nothing else was.
        assertEquals(Collections.singletonList("ACCF23000001"), cloud.gatewayMacs("13800000000"));
        assertTrue(MyApp.getApp().isFirstAddGatewayListOk());
        assertTrue(DeviceManage.getInstance().getDevice("ACCF23000001").isUpload());
        // The cloud's query returns the row with the device description as a JSON string in param;
        // parsing it with JsonToDevice must give back the loopback address the gateway had on the
        // agent's network.
        JsonObject row = TestCloud.post("/voicebox/api?method=ysnetwork.base.user.device.selectmacdevice",
                "{\"usercode\":\"13800000000\"}").getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("127.0.0.1", XlinkAgent.JsonToDevice(new JSONObject(row.get("param").getAsString()))
                .getAddress().getHostAddress());
    }
}
