package com.ex.ltech.hongwai.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.view.EditDialog;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import org.junit.Rule;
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
    @Rule
    public final TestCloud cloud = new TestCloud();

    @Test
    public void pairingFromTheIntentFindsTheCameraOnlineAndBindsItWithItsSecurityCode() {
        cloud.bindCameraPhone("13900005202");
        // the camera has joined the Wi-Fi; its label carries a security code
        cloud.putCamera("5K5202", "SC5202", true, null);
        shadowOf(MyApp.getApp()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(MyApp.getApp(), AtCameraCfg2.class).putExtra("device_code", "5K5202")
                .putExtra("ssid", "home").putExtra("password", "wifi1234");
        AtCameraCfg2 cfg = Robolectric.buildActivity(AtCameraCfg2.class, intent).setup().get();
        click(cfg.findViewById(R.id.tv_tip));
        click(cfg.findViewById(R.id.tv_next));
        // the first online check comes 10 s later
        GatewayRig.idleFor(10000);
        TestCloud.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EditDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.getCurrentFocus()).setText("SC5202");
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestCloud.waitFor(() -> GatewayRig.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                cfg.getString(R.string.pair_success)));
        assertEquals(36, shadowOf(cfg).getResultCode());
    }

    @Test
    public void aTypedSerialNoAccountHoldsOpensTheWifiSetupForIt() throws Exception {
        TestCloud.signIn("13900005205");
        cloud.bindCameraPhone("13900005205");
        // the app starts anew: no camera phone or token held
        CameraBusiness.getInstance().getUserToken("", null);
        AtScan scan = Robolectric.buildActivity(AtScan.class).setup().get();
        ((EditText) scan.findViewById(R.id.et_id_code)).setText("5K5205");
        click(scan.findViewById(R.id.tv_confirm));
        TestCloud.waitFor(() -> shadowOf(scan).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(AtCameraCfg2.class.getName(), next.getComponent().getClassName());
        assertEquals("5K5205", next.getStringExtra(AtCameraCfg2.DEVICE_CODE));
    }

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
