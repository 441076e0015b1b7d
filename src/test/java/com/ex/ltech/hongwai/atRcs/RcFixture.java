package com.ex.ltech.hongwai.atRcs;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.kookong.app.data.api.IrData;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;

/** Test set-up shared by the remote screens: a gateway on the network and its stored remotes. */
final class RcFixture {
    private RcFixture() {
    }

    /** Makes mac the current gateway, reachable through the xlink stand-in. */
    static XDevice gateway(String mac) {
        MyApp.deviceMacAddress = mac;
        XDevice gateway = new XDevice("pid", mac);
        DeviceManage.getInstance().addDevice(new Device(gateway));
        XlinkAgent.getInstance().addDeviceOnNetwork(gateway);
        return gateway;
    }

    static IrData.IrKey key(String fkey, String fname, String pulse) {
        IrData.IrKey key = new IrData.IrKey();
        key.fkey = fkey;
        key.fname = fname;
        key.pulse = pulse;
        return key;
    }

    static MyRcDevice remote(long id, int type, String name, IrData.IrKey... keys) {
        IrData irData = new IrData();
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

    /** Stores the remotes as the current gateway's device list. */
    static void store(MyRcDevice... remotes) {
        MyRcDevices devices = new MyRcDevices();
        for (MyRcDevice remote : remotes) {
            devices.myRcDevices.add(remote);
        }
        MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, devices);
    }

    static MyRcDevices stored() {
        return MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
    }

    /** Frames sent to the current gateway, oldest first. */
    static List<byte[]> sent() {
        return XlinkAgent.getInstance().getSentPipeData(MyApp.deviceMacAddress);
    }

    /** Asserts the frame equals expected, apart from the frame's sequence byte. */
    static void assertFrame(byte[] expected, byte[] frame) {
        byte[] copy = frame.clone();
        copy[2] = expected[2];
        assertArrayEquals(expected, copy);
    }

    static void assertLastSent(byte[] expected) {
        List<byte[]> sent = sent();
        assertFrame(expected, sent.get(sent.size() - 1));
    }
}
