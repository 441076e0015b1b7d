/*
 * Tests the AtNewBox TV-box remote screen against a gateway rig. It covers the box's own power
 * key, a new box trying its brand's first library remote, a name changed through AtRcSet, the TV
 * power key and its binding to a stored TV remote, and keys learned by long press. setUp builds a
 * box remote with id 3 and a TV remote with id 2, but each test stores only what it needs, so
 * whether a TV remote exists is decided per test. Screens started for a result are only recorded,
 * so the tests build them or call receiveResult themselves to carry the answer back.
 */
package com.ex.ltech.hongwai.atRcs;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.yaokong.AtSaveYongkongList;
import com.ex.ltech.led.my_view.MyEditAlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.ex.ltech.hongwai.GatewayRig.assertFrame;
import static com.ex.ltech.hongwai.GatewayRig.assertLastSent;
import static com.ex.ltech.hongwai.GatewayRig.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The TV-box remote, its settings, its TV power binding and keys learned from the original remote. */
@RunWith(RobolectricTestRunner.class)
public class AtNewBoxTest {
    private GatewayRig rig;
    private MyRcDevice box;
    private MyRcDevice tv;

    @Before
    public void setUp() {
        rig = new GatewayRig("ACCF23004701", false);
        // Id 3 matches the IR_DEVICE_ID_KEY that open passes.
        box = GatewayRig.remote(3, 3, "Box", key("POWER", "电源", "9000,4500,560,1690"));
        tv = GatewayRig.remote(2, 2, "TV", key("TV_POWER", "电源", "4500,4500,560,560,560,1690"));
    }

    private AtNewBox open() {
        Intent intent = new Intent(MyApp.getApp(), AtNewBox.class)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")
                .putExtra("IR_DEVICE_ID_KEY", 3L);
        AtNewBox at = Robolectric.buildActivity(AtNewBox.class, intent).setup().get();
        // Lets posted main-thread work finish so the screen has loaded its codes before keys are
        // clicked.
        ShadowLooper.idleMainLooper();
        return at;
    }

    @Test
    public void theBoxPowerKeySendsTheBoxCode() {
        GatewayRig.store(box);
        AtNewBox at = open();
        at.findViewById(R.id.stb_on_off).performClick();
        byte[] wave = new KKNonACManager(box.irDatas.get(0)).getKeyIr("POWER");
        assertLastSent(CmdDateBussiness.instance().hongWaiTest(wave));
    }

    @Test
    public void aNewBoxTriesTheFirstRemoteOfItsBrandsLibrary() {
        KookongSDK.init(MyApp.getApp(), "key", rig.mac);
        // This remote has id 0 and an empty name because it only supplies library data and is
        // never stored.
        MyRcDevice library = GatewayRig.remote(0, 3, "", key("POWER", "电源", "9000,4500,560,560"));
        // Registers it as the first remote of brand 4701, the BRAND_ID put in the intent below.
        KookongSDK.addRemote(3, 4701, 470101, library.irDatas.get(0));
        Intent intent = new Intent(MyApp.getApp(), AtNewBox.class)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE")
                .putExtra("BRAND_ID", 4701)
                .putExtra("RC_NAME_KEY", "Acme")
                .putExtra("IR_DEVICE_ID_KEY", 9L);
        AtNewBox at = Robolectric.buildActivity(AtNewBox.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        at.findViewById(R.id.stb_on_off).performClick();
        assertLastSent(CmdDateBussiness.instance().hongWaiTest(new KKNonACManager(library.irDatas.get(0)).getKeyIr("POWER")));
    }

    @Test
    public void aNameGivenInTheSettingsIsKeptWhenLeaving() {
        GatewayRig.store(box);
        AtNewBox at = open();
        at.setting();
        // The settings screen is only recorded, so it is built from the recorded intent and its
        // result is passed back by hand.
        Intent settings = shadowOf(at).getNextStartedActivityForResult().intent;
        AtRcSet set = Robolectric.buildActivity(AtRcSet.class, settings).setup().get();
        ((android.view.View) set.findViewById(R.id.tv_rc_name).getParent()).performClick();
        MyEditAlertDialog dialog = (MyEditAlertDialog) ShadowDialog.getLatestDialog();
        dialog.et_my_edit_alertdialog.setText("Hall box");
        dialog.rv_my_edit_alertdialog_ok.performClick();
        // Lets the dialog's confirm work finish before the settings result is read.
        ShadowLooper.idleMainLooper();
        // Hands AtRcSet's result back to the box screen as the system would on return.
        shadowOf(at).receiveResult(settings, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());

        at.back();
        // 110000 is the code the box screen is expected to finish with after its settings changed,
        // and the new name must be in storage.
        assertEquals(110000, shadowOf(at).getResultCode());
        assertEquals("Hall box", GatewayRig.stored().myRcDevices.get(0).mName);
    }

    @Test
    public void tvPowerWithoutAnyTvRemoteOnlyTells() {
        GatewayRig.store(box);
        AtNewBox at = open();
        // With no TV remote stored, TV power only shows a toast and starts no picker.
        at.findViewById(R.id.on_off).performClick();
        assertEquals(at.getString(R.string.no_tv_rc), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(at).getNextStartedActivity());
    }

    @Test
    public void aBoundTvPowerSendsTheTvCodeThenRestoresTheBoxCodeSet() {
        GatewayRig.store(box, tv);
        AtNewBox at = open();
        at.findViewById(R.id.on_off).performClick();
        // With a TV remote stored, the first TV power tap opens the remote list in bind mode
        // instead of sending anything.
        Intent pick = shadowOf(at).getNextStartedActivityForResult().intent;
        assertEquals(AtSaveYongkongList.class.getName(), pick.getComponent().getClassName());
        assertEquals("OP_AT_TYPE_BIND", pick.getStringExtra("OP_AT_TYPE_KEY"));

        // Result 120000 carrying the TV's id 2 answers the picker and binds the TV remote.
        shadowOf(at).receiveResult(pick, 120000, new Intent().putExtra("IR_DEVICE_ID_KEY", 2L));
        // Frames sent so far are counted so that only those from the next tap are checked.
        int before = rig.frames().size();
        at.findViewById(R.id.on_off).performClick();
        // The main looper is advanced by 2.1 seconds before counting, so frames posted with a
        // delay within that span are included.
        shadowOf(at.getMainLooper()).idleFor(Duration.ofMillis(2100));

        List<byte[]> sent = rig.frames();
        KKNonACManager tvCodes = new KKNonACManager(tv.irDatas.get(0));
        // Three frames are expected: the TV's code set, the TV power key, then the box's code set
        // again so the box keys send box codes afterwards.
        assertEquals(before + 3, sent.size());
        assertFrame(CmdDateBussiness.instance().hongWaiId(tvCodes.getParams()), sent.get(before));
        assertFrame(CmdDateBussiness.instance().hongWaiTest(tvCodes.getKeyIr("TV_POWER")), sent.get(before + 1));
        assertFrame(CmdDateBussiness.instance().hongWaiId(new KKNonACManager(box.irDatas.get(0)).getParams()),
                sent.get(before + 2));
    }

    @Test
    public void aKeyLearnedByALongPressIsWhatItsClickSends() {
        GatewayRig.store(box);
        AtNewBox at = open();
        // A long press starts learning for that key, and the dialog names the key by its label.
        at.findViewById(R.id.up).performLongClick();
        ProgressDialog learn = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(at.getString(R.string.learn_key_tip) + " 上", shadowOf(learn).getMessage().toString());

        // The same array is given as the reply payload and is expected back unchanged in the
        // learned-code frame sent on the next click.
        byte[] code = {(byte) 0x5A, (byte) 0xA5, 9, 1, 0, 12, 0, 0, 0, 1, 2, 0x47, 0x47, 0x47, 0x47, 0x47};
        rig.reply("B5", GatewayRig.hex(code));
        at.findViewById(R.id.up).performClick();
        assertLastSent(CmdDateBussiness.instance().sendLearnedIrCode(code));
    }

    @Test
    public void aTvPowerLearnedOverABoundOneIsSentAsALearnedKey() {
        GatewayRig.store(box, tv);
        AtNewBox at = open();
        at.findViewById(R.id.on_off).performClick();
        shadowOf(at).receiveResult(shadowOf(at).getNextStartedActivityForResult().intent, 120000,
                new Intent().putExtra("IR_DEVICE_ID_KEY", 2L));
        // A long press on the bound TV power learns over it; afterwards the learned code is what a
        // click sends, not the bound TV's library code.
        at.findViewById(R.id.on_off).performLongClick();
        byte[] code = {(byte) 0x5A, (byte) 0xA5, 9, 1, 0, 12, 0, 0, 0, 1, 2, 0x47, 0x47, 0x47, 0x47, 0x48};
        rig.reply("B5", GatewayRig.hex(code));

        at.findViewById(R.id.on_off).performClick();
        assertLastSent(CmdDateBussiness.instance().sendLearnedIrCode(code));
        // The learning dialog must have closed once the reply arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
