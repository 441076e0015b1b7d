package com.ex.ltech.hongwai.nonIrDeviceModule;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test rig (not a test): puts an IR/RF gateway on the network as the app knows it (XlinkAgent,
 * DeviceManage, MyApp.deviceMacAddress), stores its sub-devices as the app does (MyDb under the
 * MAC), reads back the commands that reached the gateway and delivers the gateway's replies.
 */
public final class GatewayRig {

    public static final String PID = "160fa2afd1a7f600160fa2afd1a7f601";
    private static int replySeq;

    public final String mac;
    public final XDevice gateway;
    private final int sentBefore;

    private GatewayRig(String mac) {
        this.mac = mac;
        MyApp.setDeviceMacAddress(mac);
        MyApp.devicePid = PID;
        RcConstant.setIsNewIr40Hardware(false);
        gateway = new XDevice(PID, mac);
        XlinkAgent.getInstance().addDeviceOnNetwork(gateway);
        XlinkAgent.getInstance().initDevice(gateway);
        DeviceManage.getInstance().addDevice(gateway);
        MyXlinkManeger.getInstance().init();
        MyXlinkManeger.getInstance().removeAllCallback();
        sentBefore = XlinkAgent.getInstance().getSentPipeData(mac).size();
    }

    public static GatewayRig connect() {
        return new GatewayRig("ACCF23A1B2C3");
    }

    /** Stores the devices as the gateway's list (MyDb under the MAC). */
    public void store(MyRcDevice... devices) {
        MyRcDevices list = new MyRcDevices();
        for (MyRcDevice d : devices) {
            list.myRcDevices.add(d);
        }
        MyDb.getInstance(MyApp.getApp()).putBean(mac, list);
    }

    public MyRcDevices stored() {
        return MyDb.getInstance(MyApp.getApp()).getBean(mac, MyRcDevices.class);
    }

    public static MyRcDevice device(long id, int mType, int gatewayId, String name) {
        MyRcDevice d = new MyRcDevice();
        d.setId(id);
        d.mType = mType;
        d.mName = name;
        d.nonIrDevice.mType = mType;
        d.nonIrDevice.nonIrDeviceId = gatewayId;
        return d;
    }

    /** The command part (bytes 12 up to the trailer) of each frame sent since connect, in hex. */
    public List<String> commands() {
        List<String> out = new ArrayList<String>();
        for (byte[] frame : frames()) {
            out.add(hex(frame.length > 13 ? CmdDateBussiness.command(frame) : frame));
        }
        return out;
    }

    public List<byte[]> frames() {
        List<byte[]> all = XlinkAgent.getInstance().getSentPipeData(mac);
        return new ArrayList<byte[]>(all.subList(sentBefore, all.size()));
    }

    /** Sends the gateway's reply: 66 BB, 4 header bytes, data, function code, EB. */
    public void reply(String dataHex, String code) {
        replySeq = (replySeq + 1) & 0xFF;
        byte[] frame = bytes(String.format("66BB%02X000000", replySeq) + dataHex + code + "EB");
        XlinkAgent.getInstance().deliverPipeData(gateway, frame);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main thread run what is due within ms (delayed repeats, throttles). */
    public static void pass(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Measures and lays out a list so that its rows exist, as a shown screen would. */
    public static void layout(android.view.View v) {
        int w = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY);
        int h = android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY);
        v.measure(w, h);
        v.layout(0, 0, 1080, 6000);
    }

    public static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] bytes(String hex) {
        hex = hex.replace(" ", "");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
