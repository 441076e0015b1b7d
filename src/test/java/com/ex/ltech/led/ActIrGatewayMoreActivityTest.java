/*
 * Tests ActIrGatewayMoreActivity's rows on IR 4.0 and older gateways. Before each test, the rig
 * connects, the static IR 4.0 flag is set, a stored flag keyed by the gateway's mac is set, and a
 * Heard subscriber is registered on the default EventBus. The tests then click the rows and check
 * which screen starts or how many UpgrateMsg events arrive. Teardown unregisters the subscriber
 * and clears the static flag so later tests see older hardware.
 */
package com.ex.ltech.led;

import android.view.View;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.room.ActRoomManager;
import com.ex.ltech.hongwai.time.act.ActTiming;
import com.ex.ltech.hongwai.time.room.AtRoomTiming;
import com.ex.ltech.hongwai.vo.UpgrateMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On IR 4.0 hardware the "More" tab shows the room rows and its rows open their screens; an
 * older gateway shows none of the IR 4.0 rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActIrGatewayMoreActivityTest {

    public static class Heard {
        int upgrades;

        @Subscribe
        public void on(UpgrateMsg msg) {
            upgrades++;
        }
    }

    private final Heard heard = new Heard();
    private GatewayRig rig;

    @Before
    public void newGateway() {
        rig = GatewayRig.connect();
        RcConstant.setIsNewIr40Hardware(true);
        // The key is the gateway's mac followed by "DiscoverNewFirmwareKey"; the upgrade row's
        // click is expected to post one UpgrateMsg.
        SharedPreferencesUtil.keepShared(rig.mac + "DiscoverNewFirmwareKey", true);
        // Registered before each test, so the subscriber must be unregistered after it, or a
        // second test would fail on duplicate registration.
        EventBus.getDefault().register(heard);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(heard);
        RcConstant.setIsNewIr40Hardware(false);
    }

    @Test
    public void rowsOpenRoomScreensOnNewHardware() {
        ActIrGatewayMoreActivity at = Robolectric.buildActivity(ActIrGatewayMoreActivity.class).setup().get();
        assertEquals(View.VISIBLE, at.findViewById(R.id.rl_setting_room).getVisibility());

        ((View) at.findViewById(R.id.tv_timing).getParent()).performClick();
        assertEquals(AtRoomTiming.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
        at.findViewById(R.id.rl_setting_room).performClick();
        assertEquals(ActRoomManager.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
        at.findViewById(R.id.rl_upgrate).performClick();
        assertEquals(1, heard.upgrades);
    }

    @Test
    public void olderGatewayShowsNoIr40RowsAndOpensThePlainTiming() {
        // Overrides the value set in newGateway for this test only.
        RcConstant.setIsNewIr40Hardware(false);
        ActIrGatewayMoreActivity at = Robolectric.buildActivity(ActIrGatewayMoreActivity.class).setup().get();
        assertEquals(View.GONE, at.findViewById(R.id.rl_upgrate).getVisibility());
        assertEquals(View.GONE, at.findViewById(R.id.rl_setting_room).getVisibility());
        assertEquals(View.GONE, at.findViewById(R.id.rl_setting_scene).getVisibility());

        ((View) at.findViewById(R.id.tv_timing).getParent()).performClick();
        assertEquals(ActTiming.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back on an older gateway's More tab keeps its own stored devices. */
    @Test
    public void backOnAnOlderGatewayKeepsItsStoredDevices() {
        RcConstant.setIsNewIr40Hardware(false);
        GatewayRig.store(GatewayRig.device(1, 25, 0, "airer"), GatewayRig.device(2, 25, 1, "airer"));
        ActIrGatewayMoreActivity at = Robolectric.buildActivity(ActIrGatewayMoreActivity.class).setup().get();
        at.findViewById(R.id.btn_title_view_menu).performClick();
        // Both airer rows are still stored after leaving the tab with back.
        assertEquals(2, GatewayRig.stored().myRcDevices.size());
    }
}
