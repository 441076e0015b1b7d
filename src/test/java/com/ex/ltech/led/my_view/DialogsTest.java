/*
 * Drives the home list's quick-control dialogs and two shared dialogs under Robolectric. The two
 * shortcut tests get a NewDeviceListActivity from home(), tap the only row's iv_click, and take
 * the dialog that ShadowDialog last recorded. They then watch the pipe data that XlinkAgent
 * records as sent to the light's MAC address. The action sheet and group name tests build a plain
 * Activity and check only each dialog's own callback and tips text. Every test runs under the
 * TestCloud rule.
 */
package com.ex.ltech.led.my_view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.acti.main.NewBusinessTest;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;
import com.ex.ltech.led.my_view.rangeseekbar.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import static com.ex.ltech.led.acti.main.NewBusinessTest.assertSameCommand;
import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Quick-control dialogs from the home list, and shared dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * This rule applies around each test. Commands sent from the dialogs are awaited through
     * waitFor with a Callable condition rather than checked straight after a click.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    /** The row's shortcut opens the RGB dialog; its switch sends the all-off command twice. */
    @Test
    public void rgbShortcutSwitchesTheLightOff() throws Exception {
        final XDevice light = new XDevice("3864ebbb24cf4cab9d3ce823a0cfe93f", "ACCF23C00001");
        NewDeviceListActivity home = home(light);
        // Runs queued main-thread work so the RecyclerView has bound its row before getChildAt(0)
        // reads it.
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        // home() stores a single device, so child 0 is that light's row; its iv_click is the
        // shortcut that opens the dialog.
        list.getChildAt(0).findViewById(R.id.iv_click).performClick();
        ShadowLooper.idleMainLooper();
        RgbLightBeltDialog dialog = (RgbLightBeltDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Counts the commands already sent, for instance during activity setup, so the checks
        // index only what the switch adds: with before = 3, the two off commands sit at 3 and 4.
        final int before = XlinkAgent.getInstance().getSentPipeData(light.getMacAddress()).size();
        // One click on sb must yield two commands, and the wait below holds until exactly two more
        // are recorded.
        dialog.findViewById(R.id.sb).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return XlinkAgent.getInstance().getSentPipeData(light.getMacAddress()).size() == before + 2;
            }
        });
        List<byte[]> sent = XlinkAgent.getInstance().getSentPipeData(light.getMacAddress());
        // Both new entries must match the same getAllOnOffCmd(0xa0) bytes, so a different second
        // command fails here.
        assertSameCommand(CmdDateBussiness.instance().getAllOnOffCmd(0xa0), sent.get(before));
        assertSameCommand(CmdDateBussiness.instance().getAllOnOffCmd(0xa0), sent.get(before + 1));
    }

    /** A first warm/cold drag on the CT shortcut keeps the light's stored brightness. */
    @Test
    public void ctShortcutSendsColourAtTheStoredBrightness() throws Exception {
        final XDevice light = new XDevice("160fa2b3051a03e9160fa2b3051ac601", "ACCF23C00002");
        NewDeviceListActivity home = home(light);
        // CT light (type 02) reports: name "ABC", run type D2, brightness 80, cold 40, warm C0
        XlinkAgent.getInstance().deliverPipeData(light, NewBusinessTest.hex("66BB01000000" + "0201" + "03414243" + "D2" + "8040C0" + "00ABEB"));
        // Lets the activity handle the delivered status, so brightness 0x80 is stored before the
        // dialog opens and reads it.
        ShadowLooper.idleMainLooper();

        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_device_list);
        list.getChildAt(0).findViewById(R.id.iv_click).performClick();
        ShadowLooper.idleMainLooper();
        CtLightBeltDialog dialog = (CtLightBeltDialog) ShadowDialog.getLatestDialog();
        // The bar shows percent: 0x80 is 128, and 128 * 100 / 255 ≈ 50.20, with a tolerance of
        // 0.01.
        assertEquals(0x80 * 100f / 255, ((RangeSeekBar) dialog.findViewById(R.id.rangeseekbar)).getRangeSeekBarState()[0].value, 0.01f);
        View bar = dialog.findViewById(R.id.color_seekbar);
        // The bar goes through GatewayRig.layout before the touch, because the touch point below
        // is computed from getWidth() and getHeight().
        GatewayRig.layout(bar);
        final int before = XlinkAgent.getInstance().getSentPipeData(light.getMacAddress()).size();
        long t = SystemClock.uptimeMillis();
        // A press and a release 50 ms apart at the bar's centre form one tap, which stands for the
        // first drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2, bar.getHeight() / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2, bar.getHeight() / 2, 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return XlinkAgent.getInstance().getSentPipeData(light.getMacAddress()).size() > before;
            }
        });
        // Only the first new command is checked; any later ones are ignored.
        byte[] sent = XlinkAgent.getInstance().getSentPipeData(light.getMacAddress()).get(before);
        // colour command D2: brightness, cold, warm
        assertEquals(0xD2, sent[sent.length - 2] & 0xff);
        // Counting from the end, the bytes are brightness at -5, cold at -4, warm at -3, D2 at -2,
        // then one last byte. A value of 0x80 shows that the stored brightness was kept.
        assertEquals(0x80, sent[sent.length - 5] & 0xff);
    }

    /** The home list of a signed-in phone with this light on the network and stored. */
    private static NewDeviceListActivity home(XDevice light) throws Exception {
        // These calls all run before buildActivity, so the sign-in values and the stored device
        // are in place when setup() takes the activity through create and resume.
        SharedPreferencesUtil.keepShared("appId", 100001);
        SharedPreferencesUtil.keepShared("authKey", "k");
        XlinkAgent.getInstance().initDevice(light);
        XlinkAgent.getInstance().addDeviceOnNetwork(light);
        DeviceManage.getInstance().addDevice(new Device(light));
        return Robolectric.buildActivity(NewDeviceListActivity.class).setup().get();
    }

    /** A tapped row of the action sheet runs its action, and the sheet closes. */
    @Test
    public void actionSheetRunsTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> ran = new ArrayList<Integer>();
        ActionSelectDialog.ItemAction action = new ActionSelectDialog.ItemAction() {
            @Override
            public void act(View view, int position) {
                ran.add(position);
            }
        };
        ActionSelectDialog sheet = new ActionSelectDialog(activity, Arrays.asList(
                new ActionSelectDialog.SelectItem("a", action), new ActionSelectDialog.SelectItem("b", action)));
        sheet.show();
        ListView lv = (ListView) sheet.findViewById(R.id.lv_select_content);
        // performItemClick needs a row view, so getView(1, null, lv) builds one from the adapter;
        // position 1 and id 1 select row "b".
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        // Both rows share one action, so the recorded index alone shows that only the tapped row
        // ran.
        assertEquals(Arrays.asList(1), ran);
        assertFalse(sheet.isShowing());
    }

    /** A group name must be non-blank and at most 36 bytes; a good one reaches the listener trimmed. */
    @Test
    public void lightGroupNameIsChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LightGroupDialog dialog = new LightGroupDialog(activity);
        final List<String> names = new ArrayList<String>();
        dialog.setMyOnClickListener(new LightGroupDialog.MyOnClickListener() {
            @Override
            public void onClickOk(String content) {
                names.add(content);
            }
        });
        dialog.show();
        EditText et = (EditText) dialog.findViewById(R.id.et);
        TextView tips = (TextView) dialog.findViewById(R.id.tips);

        // Text that is only spaces is refused with tips t_10.
        et.setText("   ");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(activity.getString(R.string.light_group_dialog_t_10), tips.getText().toString());
        et.setText("\u5ba2\u5385\u5ba2\u5385\u5ba2\u5385\u5ba2\u5385\u5ba2\u5385\u5ba2\u5385\u5ba2"); // 13 chars, 39 bytes
        dialog.findViewById(R.id.ok).performClick();
        // An over-long name gets t_9 instead; by the limit in the doc comment, 12 of these 3-byte
        // characters (36 bytes) would be the most accepted.
        assertEquals(activity.getString(R.string.light_group_dialog_t_9), tips.getText().toString());
        // Neither refused name reached onClickOk.
        assertTrue(names.isEmpty());
        et.setText(" Hall ");
        dialog.findViewById(R.id.ok).performClick();
        // The spaces around "Hall" are cut before the listener receives it.
        assertEquals(Arrays.asList("Hall"), names);
    }
}
