/*
 * Drives the RGB light screens for a stored strip (device 3001) against a scripted gateway and
 * checks the frames the rig records. Power off and the brightness bar send frames whose first
 * bytes give kind, light, function and state. Leaving with the menu button stores brightness,
 * colour point and background in the device record, and the next opening reads them back. The DIY
 * editor and the sensor's effect page are reached through the intents their lists start, and
 * RgbLightImpl is also called directly to see the frame it builds.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.acti.colors.AtSelectedColorBg;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RGB light screen switches the light off through the gateway, three times; the DIY mode
 * editor and a sensor's colour page open on the colour wheel's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class AtRgbLightTest {

    @Test
    public void powerOffSendsTheOffCommandThreeTimesAndShowsTheOffCover() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice light = GatewayRig.device(3001, 26, 6, "strip");
        light.nonIrDevice.onOff = true;
        rig.store(light);

        AtRgbLight at = Robolectric.buildActivity(AtRgbLight.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 3001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        GatewayRig.idleFor(500);
        // Start-up frames are counted so that only the frames the click causes are compared.
        int before = rig.commands().size();

        at.findViewById(R.id.layout_power_off).performClick();
        // Idling lets the three repeats go out.
        GatewayRig.idleFor(500);
        // RGB kind 04, light 6, function 1 (on/off), off, brightness FF, R G B, 0 0, code C6
        String off = "04060100FFFFFFFF0000C6";
        assertEquals(Arrays.asList(off, off, off), rig.commands().subList(before, rig.commands().size()));
        assertEquals(View.VISIBLE, at.findViewById(R.id.view_off).getVisibility());
        assertEquals(View.GONE, at.findViewById(R.id.layout_power).getVisibility());
    }

    /** A tap on the brightness bar reaches the light; brightness, colour and background are each kept. */
    @Test
    public void whatTheUserSetsIsSentAndKeptForTheNextOpening() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice light = GatewayRig.device(3001, 26, 6, "strip");
        light.nonIrDevice.onOff = true;
        rig.store(light);
        AtRgbLight at = open();
        SeekBar bar = (SeekBar) at.findViewById(R.id.sb_brt);
        int before = rig.commands().size();
        // The tap lands near the middle, and the check uses whatever progress it produced.
        tap(bar, bar.getWidth() / 2, bar.getHeight() / 2);
        // The stored brightness is progress plus one; for example, progress 49 gives 50 and a
        // brightness byte of 50 * 255 / 100 = 127, or 7F.
        int percent = bar.getProgress() + 1;
        // RGB kind 04, light 6, function 2 (brightness), on, the bar's share of FF
        assertEquals(String.format("04060201%02X", percent * 255 / 100), rig.commands().get(before).substring(0, 10));
        assertEquals(before + 1, rig.commands().size());
        // Leaving through the menu button is what stores the settings.
        at.findViewById(R.id.btn_title_view_menu).performClick();
        assertEquals(percent, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irLightBrtProgrees);

        at = open();
        bar = (SeekBar) at.findViewById(R.id.sb_brt);
        assertEquals(percent - 1, bar.getProgress());
        // the bar's end is full brightness
        before = rig.commands().size();
        tap(bar, bar.getWidth() - 1, bar.getHeight() / 2);
        // At the end of the bar, percent is 100, and 100 * 255 / 100 = 255 gives FF.
        assertEquals("04060201FF", rig.commands().get(before).substring(0, 10));
        View picker = at.findViewById(R.id.color_picker_view);
        tap(picker, picker.getWidth() / 4, picker.getHeight() / 4);
        at.findViewById(R.id.btn_title_view_menu).performClick();
        // The picker tap at a quarter of its width is stored as 0.25 in irCt1X1.
        assertEquals(0.25f, GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irCt1X1, 0.01f);

        at = open();
        // The gallery opens while the RGB screen is still open; its choice of item 2 reaches that
        // screen and is stored when the screen is left.
        AtSelectedColorBg gallery = Robolectric.buildActivity(AtSelectedColorBg.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gv_content);
        GatewayRig.layout(grid);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        gallery.findViewById(R.id.btn_title_view_edit).performClick();
        at.findViewById(R.id.btn_title_view_menu).performClick();
        assertEquals(String.valueOf(R.mipmap.rgb_color_pic3), GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irCt1PicPath);
    }

    /**
     * Opens device 3001 and lays out its window so the bar and the picker have sizes to tap at;
     * the 500 ms idle lets start-up sends finish.
     */
    private static AtRgbLight open() {
        AtRgbLight at = Robolectric.buildActivity(AtRgbLight.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 3001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        GatewayRig.layout(at.getWindow().getDecorView());
        GatewayRig.idleFor(500);
        return at;
    }

    /** A finger put down and lifted at (x, y) of the view. */
    private static void tap(View v, float x, float y) {
        // Both events share the down time t, and the lift comes 50 ms later; idling then runs
        // whatever the tap posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        GatewayRig.idle();
    }

    @Test
    public void oneBrightnessDragStepBuildsTheFrameASensorEffectSavesButKeepsTheThrottle() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice light = GatewayRig.device(3001, 26, 6, "strip");
        light.nonIrDevice.irCt1Brt = 0x66;
        // Calling RgbLightImpl directly shows that the frame is built even on a call the throttle
        // does not send.
        RgbLightImpl impl = new RgbLightImpl(CmdDateBussiness.instance());

        impl.sendBrt(light, false);
        GatewayRig.idleFor(0);

        assertEquals("only every third brightness call is sent", 0, rig.commands().size());
        // AtRgbLightSelectMode.saveTriggerEffect copies this frame: light 6, function 2, on, 0x66
        assertEquals("04060201" + "66", GatewayRig.hex(CmdDateBussiness.command(impl.getSendData())).substring(0, 10));
    }

    @Test
    public void theDiyEditorAndTheSensorColourPageOpenOnTheWheelColour() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice sensor = GatewayRig.device(4001, 30, 7, "door");
        sensor.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
        rig.store(sensor, GatewayRig.device(3001, 26, 6, "strip"));

        // In the strip's DIY screen, edit mode and then the first slot start AtRgbLightModeEdit,
        // which is built from that started intent.
        AtRgbLightDiy diy = Robolectric.buildActivity(AtRgbLightDiy.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 3001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        diy.findViewById(R.id.btn_title_view_edit).performClick();
        GridView slots = (GridView) diy.findViewById(R.id.gv_content);
        GatewayRig.layout(slots);
        slots.performItemClick(slots.getChildAt(0), 0, 0);
        AtRgbLightModeEdit edit = Robolectric.buildActivity(AtRgbLightModeEdit.class,
                shadowOf(diy).getNextStartedActivity()).setup().get();
        // the wheel's colour at the picker's first point (100, 100)
        assertEquals("142", ((TextView) edit.findViewById(R.id.cev_red)).getText().toString());

        // The sensor's trigger list, built with SELECT_TYPE 2; its first row starts
        // AtRgbLightSelectMode.
        AtSelectTrigger lights = Robolectric.buildActivity(AtSelectTrigger.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 4001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST").putExtra(AtSelectTrigger.SELECT_TYPE, 2)).setup().get();
        RecyclerView rows = (RecyclerView) lights.findViewById(R.id.rv_content);
        GatewayRig.layout(rows);
        rows.getChildAt(0).performClick();
        AtRgbLightSelectMode effect = Robolectric.buildActivity(AtRgbLightSelectMode.class,
                shadowOf(lights).getNextStartedActivity()).setup().get();
        assertEquals("170", ((TextView) effect.findViewById(R.id.cev_blue)).getText().toString());
    }

    /** A background reset through the photo menu is stored when the user leaves. */
    @Test
    public void aBackgroundResetIsStoredOnLeaving() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice light = GatewayRig.device(3001, 26, 6, "strip");
        light.nonIrDevice.onOff = true;
        // The test starts from a set background, so an empty path after leaving shows that the
        // reset was stored.
        light.nonIrDevice.irCt1PicPath = String.valueOf(R.mipmap.rgb_color_pic3);
        rig.store(light);
        AtRgbLight at = open();

        at.findViewById(R.id.iv_photo).performClick();
        android.widget.ListView items = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_content);
        // Item 3 of the photo menu is the reset entry, and its own view is passed with the click.
        assertEquals(at.getString(R.string.reset), ((com.ex.ltech.led.my_view.ActionSelectDialog.SelectItem) items.getAdapter().getItem(3)).getName());
        items.performItemClick(items.getAdapter().getView(3, null, items), 3, 3);
        at.findViewById(R.id.btn_title_view_menu).performClick();

        assertEquals("", GatewayRig.stored().myRcDevices.get(0).nonIrDevice.irCt1PicPath);
    }
}
