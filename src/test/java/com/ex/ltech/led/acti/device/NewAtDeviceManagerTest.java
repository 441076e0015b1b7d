/*
 * Tests NewAtDeviceManager's delete flow against TestCloud, and a SmartLink scan from
 * AtCfg4ActivityBackup. Deletes go out over HTTP and their answers come back on other threads, so
 * the tests poll with waitFor instead of asserting straight away. Each deleting test stores its
 * own user, so its cloud rows stand apart from the other test's.
 */
package com.ex.ltech.led.acti.device;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.concurrent.Callable;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device manager deletes a gateway from the voice-box cloud and from the phone. */
@RunWith(RobolectricTestRunner.class)
public class NewAtDeviceManagerTest {

    @Rule
    public final TestCloud cloud = new TestCloud();

    @Test
    public void deleteRemovesTheGatewayFromCloudAndPhone() {
        // A user is stored first, because the cloud's gateway list is read per user.
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000001");
        // The device uses the first id in SHARE_PRODUCT_ID_SET, the same kind of gateway the
        // welcome test uploads.
        final XDevice gateway = new XDevice(Constant.SHARE_PRODUCT_ID_SET[0], "ACCF23B00001");
        // The loopback address and port give the gateway an address for the description sent with
        // it.
        gateway.setAddress(InetAddress.getLoopbackAddress(), 5987);
        DeviceManage.getInstance().addDevice(new Device(gateway));
        MyApp.setDeviceMacAddress(gateway.getMacAddress());
        // The handler's callbacks are empty; the upload is checked by polling the cloud below
        // instead.
        RemoteDeviceManager.instance().addGateway(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            }
        }, gateway.getMacAddress());
        // Polls until the cloud lists exactly one MAC for the user, so the row exists before the
        // manager deletes it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cloud.gatewayMacs("13800000001").size() == 1;
            }
        });

        NewAtDeviceManager manager = Robolectric.buildActivity(NewAtDeviceManager.class).setup().get();
        // Draining the main looper lets the list fill and lay out before its first row is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.rv_device_list);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The row's right swipe menu holds the delete button.
        ((ViewGroup) row.getChildAt(2)).getChildAt(0).performClick();
        // The phone's copy is removed on another thread's timing, so its removal is polled; once
        // it is gone, the cloud must list nothing for the user.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DeviceManage.getInstance().getDevice(gateway.getMacAddress()) == null;
            }
        });
        assertEquals(0, cloud.gatewayMacs("13800000001").size());
    }

    /** A device that SmartLink's scan finds is stored as online (AtCfg4ActivityBackup). */
    @Test
    public void smartLinkScanStoresTheFoundDeviceAsOnline() {
        XlinkAgent.getInstance().start();
        XlinkAgent.getInstance().addDeviceOnNetwork(new XDevice("df9725268da14c08ba806ec5a69edbf6", "ACCF23C00002"));
        AtCfg4ActivityBackup at = Robolectric.buildActivity(AtCfg4ActivityBackup.class,
                new Intent().putExtra("wifi", "home").putExtra("psd", "secret")).setup().get();

        // The scan runnable is run directly instead of waiting for the screen to schedule it, and
        // the looper is then drained so that anything it posts is handled.
        at.scanRunnable.run();
        ShadowLooper.idleMainLooper();

        // The device was only on the network, never stored, so finding it in DeviceManage and
        // online shows the scan stored it that way.
        assertTrue(DeviceManage.getInstance().getDevice("ACCF23C00002").isOnline());
    }

    /** Two rows deleted before the cloud answers: each answer removes its own device, not another. */
    @Test
    public void twoDeletesInFlightRemoveTheTappedDevices() throws Exception {
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000002");
        // All three share one product id, so the rows differ only by MAC.
        final XDevice a = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23B00011");
        final XDevice b = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23B00012");
        final XDevice c = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23B00013");
        DeviceManage.getInstance().addDevice(new Device(a));
        DeviceManage.getInstance().addDevice(new Device(b));
        DeviceManage.getInstance().addDevice(new Device(c));

        NewAtDeviceManager manager = Robolectric.buildActivity(NewAtDeviceManager.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.rv_device_list);
        // Delete the first row, then the second, before either cloud answer is handled. The first
        // delete's requests are let finish first, as the shared HTTP client may fail a request
        // made while another is under way; their answers wait on the main looper.
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(2)).getChildAt(0).performClick();
        Thread.sleep(500);
        ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(2)).getChildAt(0).performClick();
        // a and b are the two rows tapped; c, the third row, must stay and be the list's only row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DeviceManage.getInstance().getDevice(a.getMacAddress()) == null
                        && DeviceManage.getInstance().getDevice(b.getMacAddress()) == null;
            }
        });
        assertTrue(DeviceManage.getInstance().getDevice(c.getMacAddress()) != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
