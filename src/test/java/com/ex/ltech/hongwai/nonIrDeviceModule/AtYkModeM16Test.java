/*
 * Tests the light-effect pickers. Picking an M16s effect for a scene sends a preview frame to the
 * light and returns it as the scene's action, with result code 260000. Picking a CT-light effect
 * for a sensor returns only the command portion of the previewed frame, with result code 48000. In
 * both tests the returned data is compared with the frame the rig recorded.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.widget.ListView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Picking an M16s effect for a scene previews the key on the light and returns it. */
@RunWith(RobolectricTestRunner.class)
public class AtYkModeM16Test {

    @Test
    public void aPickedModeIsPreviewedAndReturnedAsTheSceneAction() {
        GatewayRig rig = GatewayRig.connect();
        rig.store(GatewayRig.device(9201, 22, 2, "m16"));
        AtYkModeM16 at = Robolectric.buildActivity(AtYkModeM16.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 9201L)
                .putExtra("OP_AT_TYPE_KEY", "")).setup().get();

        ListView lv = at.findViewById(R.id.lv_content);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        // A single preview frame, unlike the remote keys elsewhere that are recorded three times.
        assertEquals(1, rig.frames().size());
        String sent = GatewayRig.hex(rig.frames().get(0));
        // relayed with the short header: bank 9, light 2, key 0x42, short press, code DA
        assertEquals("09024200DAEB", sent.substring(16));

        at.findViewById(R.id.btn_title_view_edit).performClick();
        assertEquals(260000, shadowOf(at).getResultCode());
        InnerRcVo vo = (InnerRcVo) shadowOf(at).getResultIntent().getSerializableExtra(InnerRcVo.class.getName());
        // The scene action stores the whole previewed frame, header included, not just the part
        // checked above.
        assertEquals(sent, GatewayRig.hex(vo.ledCodeLib));
        // The action stays bound to the remote's stored device id, 9201.
        assertEquals(9201L, vo.getBindedDid());
    }

    /** A sensor's light effect carries the light's command alone, the 11-byte block the gateway keeps. */
    @Test
    public void aCtEffectForASensorIsTheCommandOfThePreviewedFrame() {
        GatewayRig rig = GatewayRig.connect();
        rig.store(GatewayRig.device(9301, 12, 4, "ct"));
        AtYkCtMode at = Robolectric.buildActivity(AtYkCtMode.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 9301L)
                .putExtra("sensor_id", 4001L)).setup().get();
        GatewayRig.layout(at.getWindow().getDecorView());

        at.findViewById(R.id.btn_acti_timing_mode_mode).performClick();
        GatewayRig.idle();
        ListView lv = at.findViewById(R.id.lv_content);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // The last recorded frame is the preview of the picked effect.
        String sent = GatewayRig.hex(rig.frames().get(rig.frames().size() - 1));
        at.findViewById(R.id.tv_save).performClick();

        assertEquals(48000, shadowOf(at).getResultCode());
        byte[] data = shadowOf(at).getResultIntent().getByteArrayExtra("trigger_data");
        // bytes 12 up to the trailer: CT kind 01, light 4, ... , code C6
        assertEquals(sent.substring(24, sent.length() - 2), GatewayRig.hex(data));
        assertEquals(11, data.length);
    }
}
