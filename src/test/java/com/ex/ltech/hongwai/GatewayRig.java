/*
 * Builds the open gateway in every app-wide place the app reads it from, then wipes leftovers in
 * MyXlinkManeger and ButterKnife that earlier tests can leave. A mark into XlinkAgent's recorded
 * frames scopes what frames() returns. Static builders for stored devices and hex strings, and
 * looper and layout helpers, complete what the hongwai tests need.
 */
package com.ex.ltech.hongwai;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;
import com.kookong.app.data.api.IrData;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rig (not a test): puts an IR gateway on the stand-in network as the open device, as the app
 * knows it (XlinkAgent, DeviceManage, MyApp.deviceMacAddress, RcConstant), stores its devices as
 * the app does (MyDb under the MAC), reads back the frames the app sent it and delivers its reply
 * frames in the gateway's reply layout (66 BB, 4 header bytes, data, function code, EB).
 */
public final class GatewayRig {

    /**
     * Product id of the IR-40 gateway; PID below is the other gateway type.
     */
    public static final String IR40_PID = "160fa8b575e303e9160fa8b575e31601";
    public static final String PID = "160fa2afd1a7f600160fa2afd1a7f601";
    public static final String MAC = "ACCF23A1B2C3";

    /**
     * Static, so the reply sequence keeps counting across rigs and tests; it wraps after 255 back
     * to 0.
     */
    private static int seq;

    public final String mac;
    public final XDevice device;
    /**
     * Index into the recorded frames list; frames before it belong to setup or to an earlier
     * clearSent.
     */
    private int mark;

    /** Makes the IR-40 gateway the open device, reachable over the local pipe. */
    public GatewayRig() {
        this(MAC, true);
    }

    /** Makes the IR/RF gateway (not IR-40) the open device. */
    public static GatewayRig connect() {
        return new GatewayRig(MAC, false);
    }

    public GatewayRig(String mac, boolean ir40) {
        this.mac = mac;
        device = new XDevice(ir40 ? IR40_PID : PID, mac);
        // The device is put on the network and initialised before DeviceManage and MyApp learn of
        // it.
        XlinkAgent.getInstance().addDeviceOnNetwork(device);
        XlinkAgent.getInstance().initDevice(device);
        DeviceManage.getInstance().addDevice(device);
        MyApp.setDeviceMacAddress(mac);
        MyApp.devicePid = device.getProductId();
        RcConstant.setIsNewIr40Hardware(ir40);
        // The SDK and the manager are set up only after the device and its flags, so they see this
        // gateway.
        MyApp.getApp().initSdk();
        MyXlinkManeger.getInstance().init();
        // Packets another test left waiting would take this test's replies, and its resend delay
        // would time this test's.
        MyXlinkManeger.getInstance().removeAllCallback();
        MyXlinkManeger.getInstance().resetResendDelyTime();
        enableButterKnifeClicks();
        // Runs what the setup posted to the main thread, so any frames it sends are recorded now.
        idle();
        // Marks the setup frames as seen, so frames() starts empty.
        clearSent();
    }

    /**
     * ButterKnife ignores clicks until a task it posts after each click has run; a test that
     * ended before that task ran leaves every later bound click ignored in this JVM.
     */
    private static void enableButterKnifeClicks() {
        try {
            // The field is static, so setBoolean takes a null target.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The frames sent to the gateway since the rig was made (or since {@link #clearSent()}). */
    public List<byte[]> frames() {
        List<byte[]> all = XlinkAgent.getInstance().getSentPipeData(mac);
        // Returns a copy, so later sends do not change a list a test already holds.
        return new ArrayList<byte[]>(all.subList(mark, all.size()));
    }

    public void clearSent() {
        mark = XlinkAgent.getInstance().getSentPipeData(mac).size();
    }

    /** The frames sent with this function code (the bytes before the trailer EB), as hex. */
    public List<String> sentWithCode(String code) {
        List<String> out = new ArrayList<String>();
        for (byte[] f : frames()) {
            // The code is upper-cased to match the hex form, so "31f2" also finds frames ending in
            // 31F2EB.
            if (hex(f).endsWith(code.toUpperCase() + "EB")) {
                out.add(hex(f));
            }
        }
        return out;
    }

    /** The command part (bytes 12 up to the trailer) of each frame sent, in hex. */
    public List<String> commands() {
        List<String> out = new ArrayList<String>();
        for (byte[] frame : frames()) {
            // Only frames longer than 13 bytes go through CmdDateBussiness.command; shorter frames
            // are listed whole.
            out.add(hex(frame.length > 13 ? CmdDateBussiness.command(frame) : frame));
        }
        return out;
    }

    /** The body of a request frame: what lies between its 12-byte header and its code and trailer. */
    public static String body(String frame, String code) {
        // Works on hex text: 24 characters are the 12-byte header, then the code and 2 characters
        // for EB are cut off the end. With code 31F2 and frame header+"AB12"+"31F2EB", the body is
        // "AB12".
        return frame.substring(24, frame.length() - code.length() - 2);
    }

    /** Asserts the frame equals expected, apart from the frame's sequence byte. */
    public static void assertFrame(byte[] expected, byte[] frame) {
        // The clone keeps the caller's frame unchanged.
        byte[] copy = frame.clone();
        // Copying the expected sequence byte into the copy makes that byte always equal, so only
        // the rest is compared.
        copy[2] = expected[2];
        assertArrayEquals(expected, copy);
    }

    /** Asserts the last frame sent to the open gateway, apart from its sequence byte. */
    public static void assertLastSent(byte[] expected) {
        // Reads by MyApp.deviceMacAddress, so it checks whichever gateway is open, not necessarily
        // this rig's.
        List<byte[]> sent = XlinkAgent.getInstance().getSentPipeData(MyApp.deviceMacAddress);
        assertFrame(expected, sent.get(sent.size() - 1));
    }

    /** Delivers a reply frame: header, {@code dataHex}, the code, EB. */
    public void reply(String code, String dataHex) {
        // The first reply carries sequence 01, then 02, and so on.
        seq = (seq + 1) & 0xff;
        // 66 BB, the sequence byte and three zero bytes make the 6-byte header.
        String frame = "66BB" + String.format("%02X", seq) + "000000" + dataHex + code + "EB";
        XlinkAgent.getInstance().deliverPipeData(device, StringUtils.hexStringToByte(frame));
        // Idling delivers whatever the reply triggers before the caller asserts.
        idle();
    }

    /** Delivers a reply whose data is zero-padded so the whole frame is {@code length} bytes. */
    public void reply(String code, int length, String dataHex) {
        // 7 bytes are the header and EB; the rest minus the code are data. With length 13 and code
        // 31F2: (13 - 7 - 2) * 2 = 8 hex characters. Longer data is never cut.
        int dataChars = (length - 7 - code.length() / 2) * 2;
        StringBuilder d = new StringBuilder(dataHex);
        while (d.length() < dataChars) {
            d.append('0');
        }
        reply(code, d.toString());
    }

    /** Stores the devices as the open gateway's list (MyDb under its MAC). */
    public static void store(MyRcDevice... devices) {
        MyRcDevices list = new MyRcDevices();
        for (MyRcDevice d : devices) {
            list.myRcDevices.add(d);
        }
        // Replaces any list already stored under the open gateway's MAC.
        MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, list);
    }

    public static MyRcDevices stored() {
        return MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
    }

    /** A non-IR sub-device of type mType, known to the gateway as gatewayId. */
    public static MyRcDevice device(long id, int mType, int gatewayId, String name) {
        MyRcDevice d = new MyRcDevice();
        d.setId(id);
        d.mType = mType;
        d.mName = name;
        // The same type and the gateway's id are also written into nonIrDevice.
        d.nonIrDevice.mType = mType;
        d.nonIrDevice.nonIrDeviceId = gatewayId;
        return d;
    }

    /** An IR remote of the type with these learned keys (38 kHz). */
    public static MyRcDevice remote(long id, int type, String name, IrData.IrKey... keys) {
        IrData irData = new IrData();
        // 38000 Hz carrier for every key given.
        irData.fre = 38000;
        for (IrData.IrKey key : keys) {
            irData.keys.add(key);
        }
        MyRcDevice device = new MyRcDevice();
        device.setId(id);
        device.mType = type;
        device.mName = name;
        device.irDatas.add(irData);
        return device;
    }

    public static IrData.IrKey key(String fkey, String fname, String pulse) {
        IrData.IrKey key = new IrData.IrKey();
        key.fkey = fkey;
        key.fname = fname;
        key.pulse = pulse;
        return key;
    }

    /** A name as zero-padded UTF-8 hex of {@code bytes} bytes. */
    public static String name(String text, int bytes) {
        // Pads with zero bytes up to the size; a name already longer is left at its full length.
        StringBuilder h = new StringBuilder(hex(text.getBytes(Charset.forName("UTF-8"))));
        while (h.length() < bytes * 2) {
            h.append("00");
        }
        return h.toString();
    }

    public static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }

    public static String hex(byte[] data) {
        return StringUtils.btye2Str(data);
    }

    public static void idle() {
        // Runs only what is due now; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run what is due within ms (delayed repeats, throttles). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Measures and lays out a view so that its rows exist, as a shown screen would. */
    public static void layout(View v) {
        // An exact 1080 x 6000 size gives a tall list enough room for many rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** True when a shown view under {@code view} has exactly this text. */
    public static boolean hasText(View view, String text) {
        // contentEquals compares the text's characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Searches depth first and stops at the first match.
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
