/*
 * Covers the DIY channel flow. AtDiyChannel shows a remote's channel cells and opens AtEditChannel
 * for one. AtEditChannel takes a name picked from AtSelectChannelList and a typed number, checks
 * them and returns the channel. The list then hands back or stores its channels on back. Intents
 * and results go through parcelled, so they cross a Parcel as between separate activities, and
 * receiveResult delivers each result by hand. setUp stores remote 9, which the list screens load
 * by IR_DEVICE_ID_KEY.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.os.Parcel;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.DiyChannelKey;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.ex.ltech.hongwai.BoundClick.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a DIY TV channel (AtDiyChannel -> AtEditChannel) and the edit screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class DiyChannelTest {

    @Before
    public void setUp() {
        new GatewayRig("ACCF23004801", false);
        GatewayRig.store(GatewayRig.remote(9, 9, "Diy"));
    }

    /** The intent as the other screen gets it: through a Parcel, as between real activities. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Writing leaves the parcel's position at its end, so it is rewound to 0 before the
            // intent is read back.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel even when reading throws.
            parcel.recycle();
        }
    }

    /**
     * Drives the edit screen as a user would: it opens the name picker, answers it with result
     * 1000 and the name, types the number and saves. Callers then check whether the screen
     * finished and what it returned.
     */
    private static AtEditChannel edit(Intent fromList, String name, String number) {
        AtEditChannel at = Robolectric.buildActivity(AtEditChannel.class, fromList).setup().get();
        click(at.findViewById(R.id.rl_select_channel_name));
        Intent pick = shadowOf(at).getNextStartedActivityForResult().intent;
        assertEquals(AtSelectChannelList.class.getName(), pick.getComponent().getClassName());
        shadowOf(at).receiveResult(pick, 1000, new Intent().putExtra("CHANNEL_NAME", name));
        ((TextView) at.findViewById(R.id.et_num)).setText(number);
        click(at.findViewById(R.id.save));
        return at;
    }

    @Test
    public void aChannelAddedThroughTheEditScreenIsReturnedBeforeTheAddCell() {
        Intent open = new Intent(MyApp.getApp(), AtDiyChannel.class).putExtra("IR_DEVICE_ID_KEY", 9L);
        AtDiyChannel diy = Robolectric.buildActivity(AtDiyChannel.class, open).setup().get();
        GridView grid = diy.findViewById(R.id.gv_diy);
        // The grid's first cell is built from the adapter with a throwaway parent, and tapping its
        // name is expected to start AtEditChannel for a result.
        grid.getAdapter().getView(0, null, new FrameLayout(diy)).findViewById(R.id.tv_channel_name).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(diy).getNextStartedActivityForResult();
        assertEquals(AtEditChannel.class.getName(), toEdit.intent.getComponent().getClassName());

        // 1200 is above 999, so the returned key is expected to hold 999.
        AtEditChannel edit = edit(parcelled(toEdit.intent), "CCTV-1", "1200");
        assertTrue(edit.isFinishing());
        // 2000 is the code the edit screen is expected to finish with when it returns a channel.
        assertEquals(2000, shadowOf(edit).getResultCode());
        DiyChannelKey key = (DiyChannelKey) shadowOf(edit).getResultIntent().getSerializableExtra("DIY_CHANNEL_KEY");
        assertEquals(999, key.getNum());

        // The new channel is placed in front of the add cell, so after back the returned list
        // holds two entries: the channel, then add.
        shadowOf(diy).receiveResult(toEdit.intent, 2000, parcelled(shadowOf(edit).getResultIntent()));
        diy.back();
        ArrayList<DiyChannelKey> list = (ArrayList<DiyChannelKey>) shadowOf(diy).getResultIntent()
                .getSerializableExtra("CHANNEL_LIST");
        assertEquals(2, list.size());
        assertEquals("CCTV-1", list.get(0).getName());
        assertEquals(diy.getString(R.string.add), list.get(1).getName());
    }

    @Test
    public void anEditedChannelKeepsItsOwnNameReplacesItsCellAndIsKeptWithItsRemote() {
        MyRcDevice remote = GatewayRig.remote(9, 9, "Diy");
        DiyChannelKey cctv = new DiyChannelKey();
        cctv.setName("CCTV-1");
        cctv.setNum(1);
        remote.diyChannelKeys.add(cctv);
        DiyChannelKey add = new DiyChannelKey();
        add.setName(MyApp.getApp().getString(R.string.add));
        add.setAdd(true);
        remote.diyChannelKeys.add(add);
        // Stored over setUp's remote 9, so the screen opens on CCTV-1 followed by the add cell.
        GatewayRig.store(remote);
        Intent open = new Intent(MyApp.getApp(), AtDiyChannel.class).putExtra("IR_DEVICE_ID_KEY", 9L);
        AtDiyChannel diy = Robolectric.buildActivity(AtDiyChannel.class, open).setup().get();
        GridView grid = diy.findViewById(R.id.gv_diy);
        grid.getAdapter().getView(0, null, new FrameLayout(diy)).findViewById(R.id.tv_channel_name).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(diy).getNextStartedActivityForResult();

        AtEditChannel edit = Robolectric.buildActivity(AtEditChannel.class, parcelled(toEdit.intent)).setup().get();
        ((TextView) edit.findViewById(R.id.et_num)).setText("5");
        // No name is picked here; only the number changes, so the channel must keep its name
        // CCTV-1.
        click(edit.findViewById(R.id.save));
        assertTrue(edit.isFinishing());
        shadowOf(diy).receiveResult(toEdit.intent, 2000, parcelled(shadowOf(edit).getResultIntent()));
        diy.back();

        // There are still two entries, because the edit replaced CCTV-1's cell rather than adding
        // one, and back saved the list with remote 9.
        ArrayList<DiyChannelKey> kept = GatewayRig.stored().myRcDevices.get(0).diyChannelKeys;
        assertEquals(2, kept.size());
        assertEquals("CCTV-1", kept.get(0).getName());
        assertEquals(5, kept.get(0).getNum());
    }

    @Test
    public void aPickedChannelReturnsItsName() {
        AtSelectChannelList list = Robolectric.buildActivity(AtSelectChannelList.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_acti_play_list);
        // The first row is expected to return result 1000 with its name in lower case, unlike the
        // CCTV-1 used elsewhere.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals(1000, shadowOf(list).getResultCode());
        assertEquals("cctv-1", shadowOf(list).getResultIntent().getStringExtra("CHANNEL_NAME"));
    }

    /** Opens the edit screen on the "add" cell of a list that holds CCTV-1 as channel 1. */
    private static Intent addingAfterCctv1() {
        ArrayList<DiyChannelKey> list = new ArrayList<DiyChannelKey>();
        DiyChannelKey used = new DiyChannelKey();
        used.setName("CCTV-1");
        used.setNum(1);
        list.add(used);
        DiyChannelKey add = new DiyChannelKey();
        add.setName(MyApp.getApp().getString(R.string.add));
        add.setAdd(true);
        list.add(add);
        // CHANNEL_POSI 1 is the add cell's index in this list.
        return new Intent(MyApp.getApp(), AtEditChannel.class)
                .putExtra("CHANNEL_POSI", 1).putExtra("CHANNEL_LIST", list);
    }

    @Test
    public void aNumberAlreadyUsedOrNoNameIsRefused() {
        Intent intent = addingAfterCctv1();

        // Number 1 already belongs to CCTV-1, so the save is refused: the screen stays open and
        // shows the number-exists notice.
        AtEditChannel sameNumber = edit(intent, "CCTV-2", "1");
        assertFalse(sameNumber.isFinishing());
        assertTrue(sameNumber.findViewById(R.id.tv_channel_num_exist).isShown());

        // This screen gets a number but no picked name, so the save is refused with the
        // input_ch_num toast.
        AtEditChannel noName = Robolectric.buildActivity(AtEditChannel.class, intent).setup().get();
        ((TextView) noName.findViewById(R.id.et_num)).setText("7");
        click(noName.findViewById(R.id.save));
        assertFalse(noName.isFinishing());
        assertEquals(noName.getString(R.string.input_ch_num), ShadowToast.getTextOfLatestToast());
    }

    /** A number too long for an int is saved as 999, the largest channel number. */
    @Test
    public void aVeryLongNumberIsSavedAs999() {
        // 12345678901 is larger than Integer.MAX_VALUE, 2147483647, so it cannot be parsed as an
        // int and is expected to be saved as 999.
        AtEditChannel at = edit(addingAfterCctv1(), "CCTV-2", "12345678901");
        assertTrue(at.isFinishing());
        assertEquals(999, ((DiyChannelKey) shadowOf(at).getResultIntent().getSerializableExtra("DIY_CHANNEL_KEY")).getNum());
    }
}
