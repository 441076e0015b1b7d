package com.ex.ltech.led.acti.device;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J12: when no module answers SmartLink, the screen shows the failure state, and retry starts a new run. */
@RunWith(RobolectricTestRunner.class)
public class AtCfg4ActivityBackupTest {

    @Test
    public void timeoutShowsFailureAndRetryRunsAgain() {
        AtCfg4ActivityBackup at = Robolectric.buildActivity(AtCfg4ActivityBackup.class,
                new Intent().putExtra("wifi", "home").putExtra("psd", "secret")).setup().get();
        TextView second = (TextView) at.findViewById(R.id.second);
        GatewayRig.idleFor(30 * 1000);
        assertEquals("30", second.getText().toString());

        GatewayRig.idleFor(31 * 1000);
        assertEquals(View.GONE, at.findViewById(R.id.device_connet).getVisibility());
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_cfg_no_ok).getVisibility());
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_bottom_right).getVisibility());
        assertEquals(View.GONE, second.getVisibility());

        at.findViewById(R.id.iv_bottom_right).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, at.findViewById(R.id.iv_cfg_no_ok).getVisibility());
        assertEquals(at.getString(R.string.cfging), ((TextView) at.findViewById(R.id.info)).getText().toString());
        GatewayRig.idleFor(61 * 1000);
        assertEquals(View.VISIBLE, at.findViewById(R.id.iv_cfg_no_ok).getVisibility());
    }
}
