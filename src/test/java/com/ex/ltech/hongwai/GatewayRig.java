package com.ex.ltech.hongwai;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.utils.StringUtils;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rig (not a test): puts an IR-40 gateway on the stand-in network as the open device, reads
 * back the frames the app sent it and delivers its reply frames in the gateway's reply layout
 * (66 BB, 4 header bytes, data, function code, EB).
 */
public final class GatewayRig {

    public static final String IR40_PID = "160fa8b575e303e9160fa8b575e31601";
    public static final String MAC = "ACCF23A1B2C3";

    private static int seq;

    public final XDevice device = new XDevice(IR40_PID, MAC);
    private int mark;

    /** Makes the IR-40 gateway the open device, reachable over the local pipe. */
    public GatewayRig() {
        XlinkAgent.getInstance().addDeviceOnNetwork(device);
        XlinkAgent.getInstance().initDevice(device);
        DeviceManage.getInstance().addDevice(device);
        MyApp.deviceMacAddress = MAC;
        MyApp.devicePid = IR40_PID;
        RcConstant.setIsNewIr40Hardware(true);
        MyApp.getApp().initSdk();
        // Packets another test left waiting would take this test's replies.
        MyXlinkManeger.getInstance().removeAllCallback();
        enableButterKnifeClicks();
        idle();
        mark = XlinkAgent.getInstance().getSentPipeData(MAC).size();
    }

    /**
     * ButterKnife ignores clicks until a task it posts after each click has run; a test that
     * ended before that task ran leaves every later bound click ignored in this JVM.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The frames sent to the gateway since the rig was made (or since {@link #clearSent()}), as hex. */
    public List<String> sent() {
        List<byte[]> all = XlinkAgent.getInstance().getSentPipeData(MAC);
        List<String> out = new ArrayList<String>();
        for (int i = mark; i < all.size(); i++) {
            out.add(StringUtils.btye2Str(all.get(i)));
        }
        return out;
    }

    public void clearSent() {
        mark = XlinkAgent.getInstance().getSentPipeData(MAC).size();
    }

    /** The frames sent with this function code (the bytes before the trailer EB). */
    public List<String> sentWithCode(String code) {
        List<String> out = new ArrayList<String>();
        for (String f : sent()) {
            if (f.toUpperCase().endsWith(code.toUpperCase() + "EB")) {
                out.add(f);
            }
        }
        return out;
    }

    /** The body of a request frame: what lies between its 12-byte header and its code and trailer. */
    public static String body(String frame, String code) {
        return frame.substring(24, frame.length() - code.length() - 2);
    }

    /** Delivers a reply frame: header, {@code dataHex}, the code, EB. */
    public void reply(String code, String dataHex) {
        seq = (seq + 1) & 0xff;
        String frame = "66BB" + String.format("%02X", seq) + "000000" + dataHex + code + "EB";
        XlinkAgent.getInstance().deliverPipeData(device, StringUtils.hexStringToByte(frame));
        idle();
    }

    /** Delivers a reply whose data is zero-padded so the whole frame is {@code length} bytes. */
    public void reply(String code, int length, String dataHex) {
        int dataChars = (length - 7 - code.length() / 2) * 2;
        StringBuilder d = new StringBuilder(dataHex);
        while (d.length() < dataChars) {
            d.append('0');
        }
        reply(code, d.toString());
    }

    /** A name as zero-padded UTF-8 hex of {@code bytes} bytes. */
    public static String name(String text, int bytes) {
        StringBuilder h = new StringBuilder(StringUtils.btye2Str(text.getBytes(Charset.forName("UTF-8"))));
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** True when a shown view under {@code view} has exactly this text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
