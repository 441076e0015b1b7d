/*
 * Robolectric tests for MyXlinkManeger against XlinkAgent's recorded pipe. Each test sends through
 * the singleton, reads the frames recorded for its gateway, delivers reply frames and advances the
 * paused main looper to drive resends and timeouts. The recorder turns every listener call into an
 * event string that the tests compare.
 */
package com.ex.ltech.TextNewSender;

import android.os.Looper;

import com.ex.ltech.TestCloud;
import com.ex.ltech.led.MyApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import static com.ex.ltech.led.acti.main.NewBusinessTest.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The framed gateway sender: framing, reply matching by function code and length, resend and timeout. */
@RunWith(RobolectricTestRunner.class)
public class MyXlinkManegerTest {

    /**
     * The rule gives each test its own cloud and a freshly reset XlinkAgent.
     */
    @Rule
    public final TestCloud cloud = new TestCloud();

    /** Each test takes its own gateway. */
    private static int gateways;
    /**
     * Set in openGateway before each test; its MAC is the key for reading the sent frames.
     */
    private XDevice gateway;
    private final List<String> events = new ArrayList<String>();
    /**
     * Shared by all sends in a test: onOk records the reply part it was given, onTimeout a bare
     * "timeout".
     */
    private final OnSenderLsn recorder = new OnSenderLsn() {
        @Override
        public void onOk(String cmd, String mac) {
            events.add("ok " + cmd);
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }
    };

    @Before
    public void openGateway() throws Exception {
        MyApp.getApp().initSdk();
        // The manager is a singleton, so commands another test left waiting would otherwise match
        // this test's replies.
        MyXlinkManeger.getInstance().removeAllCallback();
        MyXlinkManeger.getInstance().resetResendDelyTime();
        // The counter gives a new MAC in every test (ACCF23D00001, ACCF23D00002, ...), so frames
        // recorded for earlier gateways never mix in.
        gateway = new XDevice("160fa8b575e303e9160fa8b575e31601", "ACCF23D0000" + (++gateways));
        DeviceManage.getInstance().addDevice(new Device(gateway));
        // Makes this gateway the open device for the sends.
        MyApp.setDeviceMacAddress(gateway.getMacAddress());
    }

    @Test
    public void payloadIsFramedAndTheMatchingReplyAnswers() {
        // The 13 is the reply length that counts as the answer: 6 header bytes, 4 data bytes, the
        // 2-byte code and EB give 13.
        MyXlinkManeger.getInstance().send(new ArrayList<Integer>(Arrays.asList(0x01, 0x02, 0x31, 0xF2)), "31F2", 13, recorder);
        byte[] sent = XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress()).get(0);
        assertEquals(0x66, sent[0] & 0xff);
        assertEquals(0xBB, sent[1] & 0xff);
        // Skipping 6 hex characters passes 66, BB and one more byte; the payload follows unchanged
        // and EB is added as the trailer.
        assertEquals("010231F2EB", com.ex.ltech.led.utils.StringUtils.btye2Str(sent).substring(6));

        // Another device's frame and a frame of another length are not the answer.
        XlinkAgent.getInstance().deliverPipeData(new XDevice(gateway.getProductId(), "ACCF23DFFFFF"),
                hex("66BB01000000" + "0A0B0C0D" + "31F2" + "EB"));
        // This reply has only 3 data bytes, so it is 12 bytes long and does not match.
        XlinkAgent.getInstance().deliverPipeData(gateway, hex("66BB01000000" + "0A0B0C" + "31F2" + "EB"));
        ShadowLooper.idleMainLooper();
        assertTrue(events.isEmpty());
        XlinkAgent.getInstance().deliverPipeData(gateway, hex("66BB01000000" + "0A0B0C0D" + "31F2" + "EB"));
        ShadowLooper.idleMainLooper();
        // onOk receives the reply from byte 6 on: data, code and trailer.
        assertEquals(Arrays.asList("ok 0A0B0C0D31F2EB"), events);
        // Answered: no resend follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds is longer than any resend delay, so a single recorded frame proves the
        // resend was cancelled.
        assertEquals(1, XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress()).size());
    }

    @Test
    public void unansweredCommandIsSentTenTimesThenTimesOut() {
        MyXlinkManeger.getInstance().setResendDelyTime(500);
        // A byte array is taken as an already framed command and sent as given.
        MyXlinkManeger.getInstance().send(new byte[]{0x66, (byte) 0xBB, 1, 0x04, (byte) 0xF2, (byte) 0xEB}, "04F2", 13, recorder);
        // The first send counts as one of the ten (RecDataPacketInfo.resendTime starts at 1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500 * 9 + 100));
        assertEquals(10, XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress()).size());
        assertTrue(events.isEmpty());
        // At 5000 ms the next turn fires the timeout instead of an eleventh send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList("timeout"), events);
        assertEquals(10, XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress()).size());
    }

    /** A reply or a timeout for one waiting command leaves the others resent and timed out. */
    @Test
    public void commandsStillWaitingAreResentAfterAnotherIsAnsweredOrTimedOut() {
        MyXlinkManeger.getInstance().setResendDelyTime(500);
        send(0x1A, "1AF2");
        send(0x25, "25F2");
        send(0x19, "19F2");
        // Only the 25F2 command matches; the 1AF2 and 19F2 commands keep waiting.
        XlinkAgent.getInstance().deliverPipeData(gateway, hex("66BB01000000" + "0A0B0C0D" + "25F2" + "EB"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ok 0A0B0C0D25F2EB"), events);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<byte[]> sent = XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress());
        // Byte 3 holds the command code, so the newest frame is a resend of 1AF2, not of the
        // answered 25F2.
        assertEquals(0x1A, sent.get(sent.size() - 1)[3]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Both remaining commands time out, in the order they were sent.
        assertEquals(Arrays.asList("ok 0A0B0C0D25F2EB", "timeout 1AF2", "timeout 19F2"), events);
    }

    /** One resend loop runs however many commands wait: one resend per delay, not one per command. */
    @Test
    public void waitingCommandsShareOneResendLoop() {
        MyXlinkManeger.getInstance().setResendDelyTime(500);
        send(0x1A, "1AF2");
        MyXlinkManeger.getInstance().send(new ArrayList<Integer>(Arrays.asList(0x25, 0xF2)), "25F2", 13, recorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Two first sends plus one resend in 600 ms: one loop serves both waiting commands.
        assertEquals(2 + 1, XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress()).size());
        send(0x19, "19F2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The third send adds one frame and the next 500 ms add one more resend, five in all, not
        // one resend for each waiting command.
        assertEquals(4 + 1, XlinkAgent.getInstance().getSentPipeData(gateway.getMacAddress()).size());
    }

    /**
     * Builds a framed command with the code at byte 3; a timeout is recorded with the command's
     * name, so several waiting commands can be told apart.
     */
    private void send(int code, final String name) {
        MyXlinkManeger.getInstance().send(new byte[]{0x66, (byte) 0xBB, 1, (byte) code, (byte) 0xF2, (byte) 0xEB}, name, 13, new OnSenderLsn() {
            @Override
            public void onOk(String cmd, String mac) {
                recorder.onOk(cmd, mac);
            }

            @Override
            public void onTimeout() {
                events.add("timeout " + name);
            }
        });
    }
}
