package com.ex.ltech.hongwai.room;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.main.strategy.AtGateway;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceListTest;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The IR-40 gateway shell and its startup chain (MainBizFactory -> Ir40Biz). */
@RunWith(RobolectricTestRunner.class)
public class GatewayShellTest {

    @Rule
    public final TestCloud cloud = new TestCloud();

    @Test
    public void startupChainAsksResetThenVersionThenDevicesAndKeepsTheSyncedLights() {
        GatewayRig gw = new GatewayRig();
        Robolectric.buildActivity(AtGatewayWithRoom.class).setup();
        assertEquals(1, gw.sentWithCode("14F2").size());
        assertTrue(gw.sentWithCode("BD").isEmpty());

        gw.reply("14F2", "0000");
        assertEquals(1, gw.sentWithCode("BD").size());

        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.012", 15));
        assertTrue(gw.sentWithCode("C5").size() >= 1);

        // Light slot 0: present (F), raw type 3 = CT light, icon 0, on.
        gw.reply("C5", 456, "F0030100");
        boolean ctLight = false;
        for (MyRcDevice d : AtGatewayWithRoom.getMyRcDevices().getMyRcDevices()) {
            ctLight |= d.mType == 12 && d.nonIrDevice.nonIrDeviceId == 0;
        }
        assertTrue(ctLight);
    }

    /** A device sync whose data happens to hold the bytes F1 EB renames no device. */
    @Test
    public void aSyncWhoseDataHoldsF1EBKeepsTheLightNames() {
        GatewayRig gw = new GatewayRig();
        Robolectric.buildActivity(AtGatewayWithRoom.class).setup();
        gw.reply("14F2", "0000");
        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.012", 15));
        // light slot 0 a CT light ending F1, the next slot starting EB
        gw.reply("C5", 456, "F00310F1" + "EB000000");
        MyRcDevice light = null;
        for (MyRcDevice d : AtGatewayWithRoom.getMyRcDevices().getMyRcDevices()) {
            light = d.mType == 12 && d.nonIrDevice.nonIrDeviceId == 0 ? d : light;
        }
        assertEquals(MyApp.getApp().getString(R.string.ct_light), light.mName);
    }

    @Test
    public void anOldFirmwareVersionAsksToUpgradeInsteadOfQueryingDevices() {
        GatewayRig gw = new GatewayRig();
        Robolectric.buildActivity(AtGatewayWithRoom.class).setup();
        gw.reply("14F2", "0000");
        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.007", 15));
        assertTrue(gw.sentWithCode("C5").isEmpty());
        assertTrue(AtGatewayWithRoom.gourpFuncNeedUpgradeFirmware);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVersionTextThatIsNoNumberStillLoadsTheDevices() {
        GatewayRig gw = new GatewayRig();
        Robolectric.buildActivity(AtGatewayWithRoom.class).setup();
        gw.reply("14F2", "0000");
        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.12a", 15));
        assertTrue(gw.sentWithCode("C5").size() >= 1);
    }

    /**
     * On an IR/RF gateway (Ir20Biz) the version reply is read and the factory-reset check
     * follows. Once reset, the gateway's stored devices are gone.
     */
    @Test
    public void anIrRfGatewayChecksTheFactoryResetAfterItsVersion() {
        GatewayRig gw = GatewayRig.connect();
        GatewayRig.store(GatewayRig.device(1, 26, 0, "strip"), GatewayRig.device(2, 26, 1, "lamp"));
        Robolectric.buildActivity(AtGateway.class).setup();
        assertEquals(1, gw.sentWithCode("BD").size());
        assertTrue(gw.sentWithCode("14F2").isEmpty());

        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.012", 15));
        assertEquals(1, gw.sentWithCode("14F2").size());
        // A reset gateway (second byte 01) is told the reset was seen (02); once its devices are
        // cleared from the voice-box cloud, the reset is posted.
        UserFerences.getUserFerences(MyApp.getApp()).putValue("user", "13800000001");
        final Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        gw.reply("14F2", "0001");
        GatewayRig.idleFor(50);
        assertEquals(4, gw.sentWithCode("14F2").size());
        assertEquals("02", GatewayRig.body(gw.sentWithCode("14F2").get(3), "14F2"));
        TestCloud.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GatewayRig.idleFor(100);
                return posted.events.contains("RESET_GATEWAY_20");
            }
        });
        EventBus.getDefault().unregister(posted);
        assertNull(GatewayRig.stored());
    }

    /** Leaving the IR-40 shell before its first device sync leaves the gateway's stored list as it was. */
    @Test
    public void leavingTheIr40ShellBeforeItsFirstSyncKeepsTheStoredList() {
        GatewayRig gw = new GatewayRig();
        GatewayRig.store(GatewayRig.device(1, 26, 0, "Old D"), GatewayRig.device(2, 26, 1, "Old E"));
        Robolectric.buildActivity(AtGatewayWithRoom.class).setup();
        gw.reply("14F2", "0000");
        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.012", 15));
        assertFalse(gw.sentWithCode("C5").isEmpty());
        // Its home tab (which Robolectric does not start within the shell), left by its Back.
        AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        AtDeviceListTest.withText(home, R.string.lbl_back).performClick();
        assertEquals(2, GatewayRig.stored().myRcDevices.size());
    }

    /** After the IR-40 reports a factory reset, neither a Back nor the next sync stores the old list again. */
    @Test
    public void anIr40FactoryResetLeavesOnlyWhatTheGatewayReports() {
        final GatewayRig gw = new GatewayRig();
        GatewayRig.store(GatewayRig.device(1, 26, 0, "Old D"), GatewayRig.device(2, 26, 1, "Old E"));
        Robolectric.buildActivity(AtGatewayWithRoom.class).setup();
        gw.reply("14F2", "0001");
        TestCloud.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GatewayRig.idleFor(100);
                return !gw.sentWithCode("BD").isEmpty();
            }
        });
        AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        AtDeviceListTest.withText(home, R.string.lbl_back).performClick();
        assertTrue(GatewayRig.stored().myRcDevices.isEmpty());
        gw.reply("BD", GatewayRig.repeat("00", 16) + GatewayRig.name("SVer000.000.012", 15));
        gw.reply("C5", 456, "F0030100");
        assertEquals(1, GatewayRig.stored().myRcDevices.size());
    }

    /** A packet still waiting when the older gateway's screen closes is not resent. */
    @Test
    public void aPacketStillWaitingIsNotResentOnceTheIrRfGatewayIsLeft() {
        GatewayRig gw = GatewayRig.connect();
        ActivityController<AtGateway> at = Robolectric.buildActivity(AtGateway.class).setup();
        assertFalse(gw.sentWithCode("BD").isEmpty());
        at.pause().stop().destroy();
        gw.clearSent();
        GatewayRig.idleFor(5000);
        assertTrue(gw.frames().isEmpty());
    }

    /** Hears the text events the app posts on EventBus. */
    public static class Posted {
        final List<String> events = new ArrayList<String>();

        @Subscribe
        public void onEvent(String msg) {
            events.add(msg);
        }
    }
}
