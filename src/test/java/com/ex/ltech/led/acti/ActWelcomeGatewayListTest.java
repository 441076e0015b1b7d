package com.ex.ltech.led.acti;

import android.content.Intent;
import android.os.Looper;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1/J45 as ActWelcome starts it: a signed-in user's stored IR gateways are uploaded to the voice-box cloud. */
@RunWith(RobolectricTestRunner.class)
public class ActWelcomeGatewayListTest {

    @Rule
    public final TestCloud cloud = new TestCloud();

    @Test
    public void signedInUsersGatewayListReachesTheCloud() throws Exception {
        UserFerences prefs = UserFerences.getUserFerences(MyApp.getApp());
        prefs.putValue("isFirstOpen", 1);
        prefs.putValue("showedPrivacyDialog", true);
        prefs.putValue("isLog", true);
        prefs.putValue("user", "13800000000");
        XDevice gateway = new XDevice(Constant.SHARE_PRODUCT_ID_SET[0], "ACCF23000001");
        gateway.setAddress(InetAddress.getLoopbackAddress(), 5987);
        DeviceManage.getInstance().addDevice(new Device(gateway));
        // As MyApp.onCreate does for a user who agreed already: it checks that the cloud answers.
        MyApp.getApp().initSdk();
        long end = System.currentTimeMillis() + 5000;
        while (!RcConstant.IsPingOk && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = null;
        end = System.currentTimeMillis() + 5000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertEquals(NewDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Collections.singletonList("ACCF23000001"), cloud.gatewayMacs("13800000000"));
        assertTrue(MyApp.getApp().isFirstAddGatewayListOk());
        assertTrue(DeviceManage.getInstance().getDevice("ACCF23000001").isUpload());
    }
}
