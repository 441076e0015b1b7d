/*
 * Runs AtCfg4ActivityBackup's SmartLink setup on Robolectric's clock. GatewayRig.idleFor advances
 * the main looper, MulticastSmartLinker.deliverLinked plays a module's answer, and
 * XlinkAgent.addDeviceOnNetwork decides whether the scan that follows finds the device. The tests
 * cover four cases: a found device is stored and handed to the rename screen, the countdown ends
 * in the failure views, a retry starts a new countdown and scan, and the home list queries the
 * device once the add flow returns net_config_ok.
 */
package com.ex.ltech.led.acti.device;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.Global;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.main.NewBusinessTest;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SmartLink Wi-Fi setup, with a module that answers and with none; a set-up device joins the home list. */
@RunWith(RobolectricTestRunner.class)
public class AtCfg4ActivityBackupTest {

    /**
     * Each test gets its own cloud, so devices and accounts from one test do not carry into the
     * next.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    /** A module's link answer starts the scan; the device found is added and renamed, and the setup ends well. */
    @Test
    public void linkedModuleIsFoundRenamedAndAdded() {
        // The agent is started before the screen is built, as in the other test whose scan must
        // find a device.
        XlinkAgent.getInstance().start();
        // The wifi and psd extras are the network name and password the screen is started with.
        AtCfg4ActivityBackup at = Robolectric.buildActivity(AtCfg4ActivityBackup.class,
                new Intent().putExtra("wifi", "home").putExtra("psd", "secret")).setup().get();
        // The module took the network settings and joined the Wi-Fi as an xlink light.
        XDevice light = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23E00001");
        // The light is placed on the agent's network before the link answer, so the scan that
        // follows the answer can find it.
        XlinkAgent.getInstance().addDeviceOnNetwork(light);
        // The answer carries the same MAC as the light on the network, plus the light's address.
        MulticastSmartLinker.getInstance().deliverLinked(new SmartLinkedModule(light.getMacAddress(), "HF-LPB100",
                light.getAddress().getHostAddress()));
        // 100 ms is enough to handle the answer but not to finish the scan, so the info line shows
        // the Wi-Fi-done text and the scanning text joined by a newline.
        GatewayRig.idleFor(100);
        assertEquals(at.getString(R.string.device_cfg_wifi_ok) + "\n" + at.getString(R.string.scaning_device),
                ((TextView) at.findViewById(R.id.info)).getText().toString());

        // Ten seconds of looper time let the scan run, store the device and open the rename
        // screen.
        GatewayRig.idleFor(10 * 1000);
        assertNotNull(DeviceManage.getInstance().getDevice(light.getMacAddress()));
        Intent rename = shadowOf(at).getNextStartedActivity();
        assertEquals(AtRenameCfgOkDevice.class.getName(), rename.getComponent().getClassName());
        assertEquals(light.getMacAddress(), rename.getStringExtra("device_mac"));
        // When the rename screen returns net_config_ok, this screen sets the same result and
        // finishes; that result is what reaches the home list.
        shadowOf(at).receiveResult(rename, Global.net_config_ok, null);
        assertEquals(Global.net_config_ok, shadowOf(at).getResultCode());
        assertTrue(at.isFinishing());
    }

    /** When no module answers, the screen shows the failure state, and retry starts a new run. */
    @Test
    public void timeoutShowsFailureAndRetryRunsAgain() {
        AtCfg4ActivityBackup at = Robolectric.buildActivity(AtCfg4ActivityBackup.class,
                new Intent().putExtra("wifi", "home").putExtra("psd", "secret")).setup().get();
        TextView second = (TextView) at.findViewById(R.id.second);
        // With no module answering, 30 s of looper time leave the counter at "30"; the next 31 s
        // take the run to 61 s in all, past its end.
        GatewayRig.idleFor(30 * 1000);
        assertEquals("30", second.getText().toString());

        GatewayRig.idleFor(31 * 1000);
        // At the end, the progress view and the counter hide, and the failure image and the retry
        // button show.
        assertEquals(View.GONE, at.findViewById(R.id.device_connet).getVisibility());
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_cfg_no_ok).getVisibility());
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_bottom_right).getVisibility());
        assertEquals(View.GONE, second.getVisibility());

        // Retry brings the counter back, hides the failure image and resets the info text to the
        // configuring message.
        at.findViewById(R.id.iv_bottom_right).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, at.findViewById(R.id.iv_cfg_no_ok).getVisibility());
        assertEquals(at.getString(R.string.cfging), ((TextView) at.findViewById(R.id.info)).getText().toString());
        // Another 61 s reach the failure state again, so the retry started a whole new countdown
        // instead of resuming the old one.
        GatewayRig.idleFor(61 * 1000);
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_cfg_no_ok).getVisibility());
    }

    /** The device set up by the add flow is listed and queried when the flow ends. */
    @Test
    public void theSetUpDeviceIsListedAndQueriedWhenTheFlowEnds() throws Exception {
        // A stored app id and key make the home screen act as signed in, as the home() helper in
        // NewBusinessTest does.
        SharedPreferencesUtil.keepShared("appId", 100001);
        SharedPreferencesUtil.keepShared("authKey", "k");
        NewDeviceListActivity home = Robolectric.buildActivity(NewDeviceListActivity.class).setup().get();
        // Five seconds let the home screen's start-up work settle before the add button is
        // pressed.
        GatewayRig.idleFor(5000);
        home.findViewById(R.id.iv_add_device).performClick();
        // The started intent is kept only so it can be answered later as the flow's result.
        Intent flow = shadowOf(home).getNextStartedActivity();
        // What this screen stores for the module that joined the Wi-Fi.
        XDevice module = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23E00001");
        XlinkAgent.getInstance().addDeviceOnNetwork(module);
        Device device = new Device(module);
        // Marked online, as the setup screen stores a device its scan found.
        device.setIsOnline(true);
        DeviceManage.getInstance().addDevice(device);

        // net_config_ok makes the home screen reload its list and query the new device.
        shadowOf(home).receiveResult(flow, Global.net_config_ok, null);
        GatewayRig.idleFor(3000);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        // The first frame sent to the module must be the device-info query; assertSameCommand
        // ignores the sequence byte, which differs between the two builds of the command.
        NewBusinessTest.assertSameCommand(CmdDateBussiness.instance().getDeviceInfoCmd(),
                XlinkAgent.getInstance().getSentPipeData(module.getMacAddress()).get(0));
    }

    /** A retry after a run whose scan found nothing scans again when the module links. */
    @Test
    public void retryAfterATimeoutScansAgainForTheLinkedModule() {
        XlinkAgent.getInstance().start();
        AtCfg4ActivityBackup at = Robolectric.buildActivity(AtCfg4ActivityBackup.class,
                new Intent().putExtra("wifi", "home").putExtra("psd", "secret")).setup().get();
        XDevice light = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23E00003");
        // First run: the module links but has not joined the network yet, so the scans find nothing.
        MulticastSmartLinker.getInstance().deliverLinked(new SmartLinkedModule(light.getMacAddress(), "HF-LPB100", "127.0.0.1"));
        // 61 s end the first run with nothing found, and the retry button is shown.
        GatewayRig.idleFor(61 * 1000);
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_bottom_right).getVisibility());

        at.findViewById(R.id.iv_bottom_right).performClick();
        // This time the module is on the network before its link answer arrives, so the new run's
        // scan can find it.
        XlinkAgent.getInstance().addDeviceOnNetwork(light);
        MulticastSmartLinker.getInstance().deliverLinked(new SmartLinkedModule(light.getMacAddress(), "HF-LPB100", "127.0.0.1"));
        // 11 s cover the answer and the scan; the rename screen starting shows the second run
        // scanned again instead of staying finished.
        GatewayRig.idleFor(11 * 1000);
        Intent rename = shadowOf(at).getNextStartedActivity();
        assertNotNull(rename);
        assertEquals(AtRenameCfgOkDevice.class.getName(), rename.getComponent().getClassName());
        assertEquals(light.getMacAddress(), rename.getStringExtra("device_mac"));
    }
}
