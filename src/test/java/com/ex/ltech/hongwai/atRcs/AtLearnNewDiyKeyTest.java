/*
 * Launches AtLearnNewDiyKey with learn status 2 and walks one learning round. Tapping a preset key
 * shows a progress dialog and sends a learn command; a B5 reply injected through the rig closes
 * the dialog; setting() then returns the learned key. The order matters: click first, then reply,
 * then setting, because setting with no learned code returns nothing.
 */
package com.ex.ltech.hongwai.atRcs;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.DiyKey;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ex.ltech.hongwai.GatewayRig.assertLastSent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning a new DIY key from the original remote through the gateway. */
@RunWith(RobolectricTestRunner.class)
public class AtLearnNewDiyKeyTest {
    private GatewayRig rig;

    @Before
    public void setUp() {
        rig = new GatewayRig("ACCF23004901", false);
    }

    private static AtLearnNewDiyKey open() {
        // The status 2 given here is the same 2 that appears in the expected learnIrCode(2) frame.
        Intent intent = new Intent(MyApp.getApp(), AtLearnNewDiyKey.class).putExtra("DiyKeyLearnStatusExtraName", 2);
        return Robolectric.buildActivity(AtLearnNewDiyKey.class, intent).setup().get();
    }

    @Test
    public void aLearnedPresetKeyIsReturnedWithItsIconAndCodeAlone() {
        AtLearnNewDiyKey at = open();
        // k3 is expected to give a key whose res is 3, and a dialog message made of the learn tip
        // followed by the up label.
        at.findViewById(R.id.k3).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(at.getString(R.string.learn_key_tip) + " " + at.getString(R.string.lbl_up),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertLastSent(CmdDateBussiness.instance().learnIrCode(2));

        byte[] code = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66};
        // The reply's payload is these six bytes hex-encoded, and the dialog must close once it
        // arrives.
        rig.reply("B5", GatewayRig.hex(code));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        at.setting();
        // 130000 is the result code this screen is expected to finish with when it hands back a
        // key.
        assertEquals(130000, shadowOf(at).getResultCode());
        DiyKey key = (DiyKey) shadowOf(at).getResultIntent().getSerializableExtra(DiyKey.class.getName());
        assertEquals(3, key.getRes());
        // The reply's data alone, not its header, function code and trailer.
        assertArrayEquals(code, key.getKeyCode());
    }

    @Test
    public void finishingWithoutALearnedCodeGivesNoKey() {
        AtLearnNewDiyKey at = open();
        // A key is chosen but no reply is delivered, so there is no learned code and the screen
        // must finish with no result intent.
        at.findViewById(R.id.k1).performClick();
        at.setting();
        assertTrue(at.isFinishing());
        assertNull(shadowOf(at).getResultIntent());
    }
}
