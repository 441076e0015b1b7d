/*
 * Turns recognised sentences into gateway frames. The voice managers are called directly, and
 * AtVoiceActivity is fed through EventManagerFactory.deliverRecognition. setUp registers one
 * gateway under MAC in DeviceManage and XlinkAgent and loads the action words; every frame
 * pipe-sent to it is read back with sent. Expected frames are built with CmdDateBussiness, and
 * assertLastSent ignores the sequence byte. Home-screen tests open voice through
 * NewDeviceListActivity and use several GatewayRig instances to check which gateway gets each
 * frame, and that a frame waiting for one gateway is not later resent to another.
 */
package com.ex.ltech.hongwai.voice;

import android.widget.ListView;
import android.widget.TextView;

import com.baidu.speech.EventManagerFactory;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.BoundClick;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceCtDimManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceK1K2RfManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoicTkPanelManager;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.main.NewBusinessTest;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spoken text turned into gateway commands by the voice managers. */
@RunWith(RobolectricTestRunner.class)
public class VoiceManagersTest {
    /**
     * The gateway that receives every frame in this class unless a test builds another GatewayRig.
     */
    private static final String MAC = "ACCF23006001";

    @Rule
    public final TestCloud cloud = new TestCloud();

    @Before
    public void setUp() {
        // Matches the gateway registered below, whose sent frames sent() reads.
        MyApp.deviceMacAddress = MAC;
        XDevice gateway = new XDevice("pid", MAC);
        DeviceManage.getInstance().addDevice(new Device(gateway));
        XlinkAgent.getInstance().addDeviceOnNetwork(gateway);
        VoiceHelper.initActionString(MyApp.getApp());
    }

    /**
     * A list of one device with the type on both the device and its nonIrDevice, because the
     * managers take a list and an index into it.
     */
    private static List<MyRcDevice> device(int type, int id) {
        MyRcDevice device = new MyRcDevice();
        device.mType = type;
        device.nonIrDevice.mType = type;
        device.nonIrDevice.nonIrDeviceId = id;
        return Collections.singletonList(device);
    }

    private static List<byte[]> sent() {
        return XlinkAgent.getInstance().getSentPipeData(MAC);
    }

    private static void assertLastSent(byte[] expected) {
        // Cloned, so copying the expected sequence byte in leaves the recorded frame unchanged and
        // only the other bytes are compared.
        byte[] last = sent().get(sent().size() - 1).clone();
        last[2] = expected[2]; // the frame's sequence byte
        assertArrayEquals(expected, last);
    }

    @Test
    public void theNamedChannelOfAnRfSwitchIsSwitched() {
        List<MyRcDevice> k2 = device(11, 9);
        // For device id 9, "channel 2" on gives code 227 and "channel 1" off gives 194.
        assertTrue(VoiceK1K2RfManager.getInstance().sendCode(k2, 0, "Turn on channel 2"));
        assertLastSent(CmdDateBussiness.instance().onOffK1RFAndK2RF(9, 227));
        assertTrue(VoiceK1K2RfManager.getInstance().sendCode(k2, 0, "switch off channel 1"));
        assertLastSent(CmdDateBussiness.instance().onOffK1RFAndK2RF(9, 194));

        // A sentence naming no channel returns false and sends nothing, shown by the unchanged
        // frame count.
        int before = sent().size();
        assertFalse(VoiceK1K2RfManager.getInstance().sendCode(k2, 0, "turn on the light"));
        assertEquals(before, sent().size());
        // The device's second channel name is left holding the two_way default string.
        assertEquals(MyApp.getApp().getString(R.string.two_way), k2.get(0).nonIrDevice.irPanelSwitchName2);
    }

    /**
     * A type 24 device with one named channel per argument, in order, so channel index 0 is the
     * first name.
     */
    private static MyRcDevice panel(int id, String... channels) {
        MyRcDevice panel = device(24, id).get(0);
        for (String name : channels) {
            TkPanelChannelVo channel = new TkPanelChannelVo();
            channel.setName(name);
            panel.nonIrDevice.tkPanelChannelVos.add(channel);
        }
        return panel;
    }

    @Test
    public void eachTouchPanelIsSwitchedByItsOwnChannelNames() {
        List<MyRcDevice> panels = Arrays.asList(panel(1, "fan", "lamp", "tv", "heater"),
                panel(2, "radio", "light", "fridge", "oven"));
        // The index argument picks whose channel names are searched; fan is channel 0 of panel 0.
        assertTrue(VoicTkPanelManager.getInstance().sendCode(panels, 0, "turn on fan"));
        assertLastSent(CmdDateBussiness.instance().controlIrTkPanel(1, panels.get(0).nonIrDevice, 0));
        // radio is channel 0 of panel 1. The channel is marked on, and the frame is built from
        // panel 1's updated nonIrDevice.
        assertTrue(VoicTkPanelManager.getInstance().sendCode(panels, 1, "turn on radio"));
        assertTrue(panels.get(1).nonIrDevice.tkPanelChannelVos.get(0).isOnOff());
        assertLastSent(CmdDateBussiness.instance().controlIrTkPanel(1, panels.get(1).nonIrDevice, 0));

        int before = sent().size();
        // fan belongs only to panel 0, so asking panel 1 for it fails and sends nothing.
        assertFalse(VoicTkPanelManager.getInstance().sendCode(panels, 1, "turn on fan"));
        assertEquals(before, sent().size());
    }

    @Test
    public void aPanelChannelSwitchedOnByVoiceIsStoredOnTheOlderGateway() {
        // Connects a gateway, stores a panel named Hall and opens the voice screen, so the
        // sentence must name both the panel and its channel.
        GatewayRig.connect();
        MyRcDevice hall = panel(1, "fan", "lamp", "tv", "heater");
        hall.mName = "Hall";
        GatewayRig.store(hall);
        Robolectric.buildActivity(AtVoiceActivity.class).setup();
        EventManagerFactory.deliverRecognition("turn on the hall fan");
        ShadowLooper.idleMainLooper();
        // The on state must reach the stored device list, not only the in-memory channel.
        assertTrue(GatewayRig.stored().myRcDevices.get(0).nonIrDevice.tkPanelChannelVos.get(0).isOnOff());
    }

    @Test
    public void aSpokenBrightnessIsScaledWithAFloor() {
        List<MyRcDevice> dim = device(23, 4);
        // 50 percent of 255 is 127.5, sent as 127. 1 percent would be 2, so the floor raises it to
        // 5.
        assertTrue(VoiceCtDimManager.getInstance().sendCode(dim, 0, "brightness 50"));
        assertLastSent(CmdDateBussiness.instance().controlIrDimLight(4, 2, true, 127));
        assertTrue(VoiceCtDimManager.getInstance().sendCode(dim, 0, "brightness 1"));
        assertLastSent(CmdDateBussiness.instance().controlIrDimLight(4, 2, true, 5));
        // "turn off" sends 1 in place of 2, off, and the brightness currently held in irCt1Brt.
        assertTrue(VoiceCtDimManager.getInstance().sendCode(dim, 0, "turn off"));
        assertLastSent(CmdDateBussiness.instance().controlIrDimLight(4, 1, false, dim.get(0).nonIrDevice.irCt1Brt));

        int before = sent().size();
        // Neither a brightness nor an on/off word, so false and no frame.
        assertFalse(VoiceCtDimManager.getInstance().sendCode(dim, 0, "what a nice day"));
        assertEquals(before, sent().size());
    }

    @Test
    public void aRecognisedSentenceControlsTheDeviceOrSceneItNames() {
        GatewayRig rig = new GatewayRig(MAC, false);
        GatewayRig.store(GatewayRig.device(1, 23, 4, "Desk lamp"));
        AtVoiceActivity at = Robolectric.buildActivity(AtVoiceActivity.class).setup().get();

        // The spoken "desk lamp" selects the stored "Desk lamp" despite the case difference, and
        // the off frame carries 255.
        EventManagerFactory.deliverRecognition("turn off the desk lamp");
        ShadowLooper.idleMainLooper();
        assertLastSent(CmdDateBussiness.instance().controlIrDimLight(4, 1, false, 255));
        // sleep names no device and starts scene 3.
        EventManagerFactory.deliverRecognition("sleep");
        ShadowLooper.idleMainLooper();
        assertLastSent(CmdDateBussiness.instance().getStartSceneCmd(3));

        // An unrecognised sentence sends nothing, shows the not-understood text with the sentence
        // inserted, and leaves the tip list starting with the tv string.
        int before = rig.frames().size();
        EventManagerFactory.deliverRecognition("what a nice day");
        ShadowLooper.idleMainLooper();
        assertEquals(before, rig.frames().size());
        assertEquals(at.getString(R.string.lbl_voice_not_understood, "what a nice day"),
                ((TextView) at.findViewById(R.id.tv_voice_text)).getText().toString());
        assertEquals(at.getString(R.string.tv), ((ListView) at.findViewById(R.id.lv_voice_tip)).getAdapter().getItem(0));
    }

    /** A voice command said on home switches a lamp of a stored gateway, through that gateway. */
    @Test
    public void onHomeAVoiceCommandSwitchesALampOfAStoredGateway() {
        // Connects one gateway, then makes a second rig with its own MAC before the desk lamp is
        // stored; the lamp's frame must reach only that second rig.
        GatewayRig.connect();
        GatewayRig lamps = new GatewayRig("ACCF23A1B2C4", false);
        GatewayRig.store(GatewayRig.device(1, 23, 4, "Desk lamp"));
        openVoiceFromHome();
        // Frames sent while opening are dropped, so the one counted frame is the lamp's.
        lamps.clearSent();

        EventManagerFactory.deliverRecognition("turn off the desk lamp");
        ShadowLooper.idleMainLooper();
        assertEquals(1, lamps.frames().size());
        GatewayRig.assertFrame(CmdDateBussiness.instance().controlIrDimLight(4, 1, false, 255), lamps.frames().get(0));
    }

    /** On home, a scene start still waiting for one gateway is not resent to the next one sent to. */
    @Test
    public void onHomeAPacketWaitingForOneGatewayIsNotResentToTheNext() {
        // The connected gateway takes the sleep scene and the second rig holds the lamp. The scene
        // start goes out first and may still await its answer when the lamp command is sent.
        GatewayRig scenes = GatewayRig.connect();
        GatewayRig.store();
        GatewayRig lamps = new GatewayRig("ACCF23A1B2C4", false);
        GatewayRig.store(GatewayRig.device(1, 23, 4, "Desk lamp"));
        openVoiceFromHome();
        EventManagerFactory.deliverRecognition("sleep");
        ShadowLooper.idleMainLooper();
        GatewayRig.assertFrame(CmdDateBussiness.instance().getStartSceneCmd(3), scenes.frames().get(scenes.frames().size() - 1));
        lamps.clearSent();

        EventManagerFactory.deliverRecognition("turn off the desk lamp");
        // Five seconds pass, so any resend timer would fire. The lamp gateway must get the lamp
        // frame and no ED frame.
        GatewayRig.idleFor(5000);
        GatewayRig.assertFrame(CmdDateBussiness.instance().controlIrDimLight(4, 1, false, 255), lamps.frames().get(0));
        assertTrue(lamps.sentWithCode("ED").isEmpty());
    }

    /** On home, a phrase that names nothing leaves no packet of one gateway to be resent to the other. */
    @Test
    public void onHomeAPhraseNamingNothingLeavesNoPacketToResendToAnotherGateway() {
        // Two gateways with empty stores. sleep goes out first, then an unrecognised phrase must
        // not lead to any ED frame on the other gateway within five seconds.
        GatewayRig.connect();
        GatewayRig.store();
        GatewayRig other = new GatewayRig("ACCF23A1B2C4", false);
        GatewayRig.store();
        openVoiceFromHome();
        EventManagerFactory.deliverRecognition("sleep");
        ShadowLooper.idleMainLooper();
        other.clearSent();

        EventManagerFactory.deliverRecognition("what a nice day");
        GatewayRig.idleFor(5000);
        assertTrue(other.sentWithCode("ED").isEmpty());
    }

    /** Opens voice from the home list, as its voice button does. */
    private static void openVoiceFromHome() {
        // The home voice button starts an intent, which is captured and used to build the voice
        // screen with the same extras.
        NewDeviceListActivity home = Robolectric.buildActivity(NewDeviceListActivity.class).setup().get();
        BoundClick.click(home.findViewById(R.id.iv_voice));
        Robolectric.buildActivity(AtVoiceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** On home, a voice command on an IR 4.0 gateway stores its list under its MAC, not in the open shell's list. */
    @Test
    public void onHomeAVoiceCommandOnAnIr40GatewayStoresThatGatewaysList() {
        // A rig built with true, storing a porch panel; appId and authKey are kept in shared
        // preferences before home opens.
        GatewayRig rooms = new GatewayRig("ACCF23A1B2C5", true);
        MyRcDevice porch = panel(1, "fan", "lamp", "tv", "heater");
        porch.mName = "Porch";
        GatewayRig.store(porch);
        SharedPreferencesUtil.keepShared("appId", 100001);
        SharedPreferencesUtil.keepShared("authKey", "k");
        NewDeviceListActivity home = Robolectric.buildActivity(NewDeviceListActivity.class).setup().get();
        // its status frame (no name, run type D2) ends 01ABEB: the newer hardware
        XlinkAgent.getInstance().deliverPipeData(rooms.device, NewBusinessTest.hex("66BB01000000" + "0A01" + "00" + "D2" + "0000" + "01ABEB"));
        // Lets home process the delivered status frame.
        ShadowLooper.idleMainLooper();
        // The list AtGatewayWithRoom holds before voice runs. After the command it must be the
        // very same object, while the porch state lands in the stored list.
        MyRcDevices shared = AtGatewayWithRoom.getMyRcDevices();
        BoundClick.click(home.findViewById(R.id.iv_voice));
        Robolectric.buildActivity(AtVoiceActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        EventManagerFactory.deliverRecognition("turn on the porch fan");
        ShadowLooper.idleMainLooper();
        assertTrue(GatewayRig.stored().myRcDevices.get(0).nonIrDevice.tkPanelChannelVos.get(0).isOnOff());
        assertSame(shared, AtGatewayWithRoom.getMyRcDevices());
    }

    @Test
    public void onOffWordsAndSpokenNumbers() {
        // Matching ignores case, since OPEN gives ON; a sentence with no on or off word gives
        // INVALID.
        assertEquals(VoiceHelper.ON, VoiceHelper.getOnOffState("please OPEN the curtain"));
        assertEquals(VoiceHelper.OFF, VoiceHelper.getOnOffState("switch off"));
        assertEquals(VoiceHelper.INVALID, VoiceHelper.getOnOffState("hello"));
        // Only the digits of the sentence are kept.
        assertEquals("25", VoiceHelper.fillterNonNumberContent("set to 25 degrees"));
    }

    /** The temperature, mode and power bytes of the last AC key frame sent. */
    private static int[] lastAcKey() {
        byte[] f = sent().get(sent().size() - 1);
        // The length of a hongWaiTest frame for a 6-byte code, less those 6 bytes, 12 and 1.
        int codeLen = CmdDateBussiness.instance().hongWaiTest(new byte[6]).length - 6 - 12 - 1;
        // Steps back from the last byte over codeLen and 6 more, and the three bytes after at are
        // returned. For a 40-byte frame and codeLen 11, at is 22 and bytes 23 to 25 are read.
        int at = f.length - 1 - codeLen - 6;
        return new int[]{f[at + 1], f[at + 2], f[at + 3]};
    }

    /** A command to a second air conditioner starts from that unit's own state, not the first one's. */
    @Test
    public void aSecondAirConditionerStartsFromItsOwnState() {
        new GatewayRig(MAC, false);
        // Two type 5 remotes, Bedroom and Hall, on the same gateway.
        GatewayRig.store(GatewayRig.remote(1, 5, "Bedroom"), GatewayRig.remote(2, 5, "Hall"));
        Robolectric.buildActivity(AtVoiceActivity.class).setup();
        // Heat is said only to Bedroom, so the Hall frame keeps 0 in the second byte, with the
        // spoken 20 in the third. State is therefore held per remote.
        EventManagerFactory.deliverRecognition("bedroom heat");
        ShadowLooper.idleMainLooper();
        EventManagerFactory.deliverRecognition("hall 20");
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{0, 0, 20}, lastAcKey());
    }

    /** Commands to one air conditioner build on each other: the mode said first stays. */
    @Test
    public void commandsToOneAirConditionerBuildOnEachOther() {
        new GatewayRig(MAC, false);
        GatewayRig.store(GatewayRig.remote(3, 5, "Bedroom"), GatewayRig.remote(4, 5, "Hall"));
        Robolectric.buildActivity(AtVoiceActivity.class).setup();
        // Heat and then 20 are both said to Bedroom, so the 1 from heat stays beside the new 20.
        EventManagerFactory.deliverRecognition("bedroom heat");
        ShadowLooper.idleMainLooper();
        EventManagerFactory.deliverRecognition("bedroom 20");
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{0, 1, 20}, lastAcKey());
    }
}
