/*
 * Drives the AtHeater activity under Robolectric and checks which IR frame a key tap sends through
 * the gateway rig. setUp builds a rig for one gateway and a heater remote with two library keys.
 * open stores the remote and launches the screen in the existing-device mode the device list uses.
 * row lays out the key list so a view holder exists to click. Expected frames are rebuilt from the
 * same remote data with KKNonACManager and CmdDateBussiness, so the tests compare against library
 * and learned codes rather than fixed bytes.
 */
package com.ex.ltech.hongwai.atRcs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.hzy.tvmao.KKNonACManager;
import com.hzy.tvmao.KookongSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ex.ltech.hongwai.GatewayRig.assertLastSent;
import static com.ex.ltech.hongwai.GatewayRig.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The water-heater remote opened on a stored heater, as the device list opens it, or made from a library. */
@RunWith(RobolectricTestRunner.class)
public class AtHeaterTest {
    /**
     * Built fresh in setUp. open stores it, so anything changed on it before open, such as a
     * learned code, is part of what the screen loads.
     */
    private MyRcDevice heater;

    @Before
    public void setUp() {
        new GatewayRig("ACCF23004601", false);
        heater = GatewayRig.remote(33, 33, "Heater",
                key("SLEEP", "睡眠", "9000,4500,560,560"), key("POWER", "电源", "9000,4500,560,1690"));
    }

    private AtHeater open() {
        GatewayRig.store(heater);
        Intent intent = new Intent(MyApp.getApp(), AtHeater.class)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")
                .putExtra("IR_DEVICE_ID_KEY", 33L);
        AtHeater at = Robolectric.buildActivity(AtHeater.class, intent).setup().get();
        // Lets posted main-thread work finish so the key list is filled before it is read.
        ShadowLooper.idleMainLooper();
        return at;
    }

    private static View row(AtHeater at, int position) {
        RecyclerView rv = at.findViewById(R.id.rv_content);
        // The list is measured and laid out at 1080 by 1920 so the holder for the position exists.
        // Without a layout pass, findViewHolderForAdapterPosition can return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappingThePowerKeySendsItsLibraryCode() {
        AtHeater at = open();
        // the iconed power key is listed first, before the plain key stored ahead of it
        row(at, 0).performClick();
        byte[] wave = new KKNonACManager(heater.irDatas.get(0)).getKeyIr("POWER");
        assertLastSent(CmdDateBussiness.instance().hongWaiTest(wave));
    }

    @Test
    public void aNewHeaterShowsAndSendsTheFirstRemoteOfItsBrandsLibrary() {
        // Registers a library remote for brand 4601 holding the stored heater's codes, so the new
        // heater of that brand is expected to send that remote's POWER code.
        KookongSDK.init(MyApp.getApp(), "key", "ACCF23004601");
        KookongSDK.addRemote(12, 4601, 460101, heater.irDatas.get(0));
        Intent intent = new Intent(MyApp.getApp(), AtHeater.class)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE")
                .putExtra("BRAND_ID", 4601)
                .putExtra("RC_NAME_KEY", "Acme")
                .putExtra("IR_DEVICE_ID_KEY", 46L);
        AtHeater at = Robolectric.buildActivity(AtHeater.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        row(at, 0).performClick();
        assertLastSent(CmdDateBussiness.instance().hongWaiTest(new KKNonACManager(heater.irDatas.get(0)).getKeyIr("POWER")));
    }

    @Test
    public void aLearnedKeySendsTheLearnedCodeInstead() {
        byte[] learned = {1, 2, 3, 4};
        // The learned code is keyed by the power key's display label, not its library key name,
        // and is expected to be sent in place of the library code.
        heater.learnMap.put("电源", learned);
        AtHeater at = open();
        row(at, 0).performClick();
        assertLastSent(CmdDateBussiness.instance().sendLearnedIrCode(learned));
    }

    @Test
    public void backWithoutChangesLeavesNoResult() {
        AtHeater at = open();
        // Leaving without changes must finish with RESULT_CANCELED, that is, with no result set.
        at.back();
        assertTrue(at.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(at).getResultCode());
    }
}
