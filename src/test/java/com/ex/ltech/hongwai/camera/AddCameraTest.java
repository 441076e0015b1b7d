package com.ex.ltech.hongwai.camera;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ex.ltech.hongwai.BoundClick.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: adding a camera: pick the model, scan or type its serial, and the pairing result passes up. */
@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {

    @Test
    public void pickingAModelOpensTheScannerAndAPairedResultClosesBothScreens() {
        AtSelectCameraDevice select = Robolectric.buildActivity(AtSelectCameraDevice.class).setup().get();
        RecyclerView models = select.findViewById(R.id.rv_content);
        models.measure(0, 0);
        models.layout(0, 0, 1080, 1920);
        assertEquals(5, models.getAdapter().getItemCount());
        models.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(AtScan.class.getName(), toScan.intent.getComponent().getClassName());

        Robolectric.buildActivity(AtScan.class, toScan.intent).setup();
        shadowOf(select).receiveResult(toScan.intent, 36, null);
        assertTrue(select.isFinishing());
        assertEquals(36, shadowOf(select).getResultCode());
    }

    @Test
    public void theCameraPasswordMustMixLettersAndDigits() {
        Intent intent = new Intent().putExtra("device_code", "5K0123456789").putExtra("ssid", "home")
                .putExtra("password", "wifi1234");
        AtCameraCfg2 cfg = Robolectric.buildActivity(AtCameraCfg2.class,
                intent.setClassName("com.ex.ltech.led", AtCameraCfg2.class.getName())).setup().get();
        TextView pwd = cfg.findViewById(R.id.et_init_device_pwd);
        for (String bad : new String[]{"abcdefgh", "1234567890", "abc123", "abc 12345"}) {
            pwd.setText(bad);
            click(cfg.findViewById(R.id.rv_init_device));
            assertEquals(bad, cfg.getString(R.string.input_correct_pwd), ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        pwd.setText("abc12345");
        click(cfg.findViewById(R.id.rv_init_device));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
