package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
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
 * J24: the RGB light screen switches the light off through the gateway, three times; the DIY mode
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
        int before = rig.commands().size();

        at.findViewById(R.id.layout_power_off).performClick();
        GatewayRig.idleFor(500);
        // RGB kind 04, light 6, function 1 (on/off), off, brightness FF, R G B, 0 0, code C6
        String off = "04060100FFFFFFFF0000C6";
        assertEquals(Arrays.asList(off, off, off), rig.commands().subList(before, rig.commands().size()));
        assertEquals(View.VISIBLE, at.findViewById(R.id.layout_power).getVisibility());
    }

    @Test
    public void oneBrightnessTapBuildsTheFrameASensorEffectSavesButKeepsTheThrottle() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice light = GatewayRig.device(3001, 26, 6, "strip");
        light.nonIrDevice.irCt1Brt = 0x66;
        RgbLightImpl impl = new RgbLightImpl(CmdDateBussiness.instance());

        impl.sendBrt(light);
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

        AtSelectTrigger lights = Robolectric.buildActivity(AtSelectTrigger.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 4001L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST").putExtra(AtSelectTrigger.SELECT_TYPE, 2)).setup().get();
        RecyclerView rows = (RecyclerView) lights.findViewById(R.id.rv_content);
        GatewayRig.layout(rows);
        rows.getChildAt(0).performClick();
        AtRgbLightSelectMode effect = Robolectric.buildActivity(AtRgbLightSelectMode.class,
                shadowOf(lights).getNextStartedActivity()).setup().get();
        assertEquals("170", ((TextView) effect.findViewById(R.id.cev_blue)).getText().toString());
    }
}
