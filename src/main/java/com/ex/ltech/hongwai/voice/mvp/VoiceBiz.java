/*
 * Turns a recognised sentence into a command. It gathers every device and every scene whose name
 * the sentence contains, from the open gateway or, from home, from each stored gateway, making
 * each gateway current in turn through MyApp. It lets VoiceHelper pick one device. It reopens that
 * device's gateway and lets the device type's manager send. It then stores the updated device.
 * Failing that, it picks and sends a scene the same way. Switching the current gateway shares
 * global state with the rest of the app, which is why pending packet callbacks are cleared
 * whenever the current MAC changes.
 */
package com.ex.ltech.hongwai.voice.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.IrInnerSubDevice;
import com.ex.ltech.hongwai.vo.IrInnerSubScene;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.hongwai.voice.DeviceManager.VoicSceneManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoicTkPanelManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceAcManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceCtDimManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceK1K2RfManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceLedMManager;
import com.ex.ltech.hongwai.voice.DeviceManager.VoiceMotorManager;
import com.ex.ltech.hongwai.voice.VoiceHelper;
import com.ex.ltech.hongwai.voice.listener.ISendSceneDialogCallback;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The voice control's logic: hands recognised text to the manager of the device or scene that the
 * text names, of the open gateway or, from home, of any stored IR gateway. The device managers
 * build the gateway frames for a spoken command through its frame builder.
 */
public class VoiceBiz {

    /** Builds the gateway frames of the spoken commands. */
    public static CmdDateBussiness cmdDateBussiness = CmdDateBussiness.instance();

    /** Opened from home, where no gateway is open. */
    private final boolean fromHome = TextUtils.isEmpty(MyApp.deviceMacAddress);

    public VoiceBiz(Context context) {
        VoiceHelper.initActionString(context);
    }

    /**
     * The device the text names (the closest by name of those whose name it holds) gets the text
     * through its type's manager, and the gateway's list is stored; when none does or its manager
     * finds no command in it, the scene the text names is run. From home every stored IR gateway's
     * devices and scenes are matched, and the one named is sent through its gateway. False when
     * nothing was sent.
     */
    public boolean handle(String text, ISendSceneDialogCallback callback) {
        // The MAC current on entry. From home, each open below changes MyApp.deviceMacAddress, and
        // before is what dropWaitingPackets compares with. This is also why fromHome is read once
        // when VoiceBiz is made: after the first sentence the current MAC is no longer empty.
        String before = MyApp.deviceMacAddress;
        List<IrInnerSubDevice> namedDevices = new ArrayList<>();
        List<IrInnerSubScene> namedScenes = new ArrayList<>();
        // Each gateway is made current before its lists are read, because getDevices reads the
        // list of whichever gateway is current.
        for (String mac : getGatewayMacs()) {
            open(mac);
            // getDevices never returns null, so a gateway with nothing stored adds no candidates
            // instead of throwing.
            for (MyRcDevice device : getDevices().myRcDevices) {
                // Devices with no name are never candidates, whatever the sentence says.
                if (!TextUtils.isEmpty(device.mName) && VoiceHelper.isContain(text, device.mName)) {
                    namedDevices.add(new IrInnerSubDevice(mac, device));
                }
            }
            for (SceneVo scene : SceneBizFactory.getSceneBiz().getSceneVos().sceneVos) {
                if (!TextUtils.isEmpty(scene.getName()) && VoiceHelper.isContain(text, scene.getName())) {
                    namedScenes.add(new IrInnerSubScene(mac, scene));
                }
            }
        }
        // An index into namedDevices, or UN_MATCH_DEVICE when VoiceHelper finds no device among
        // the candidates.
        int match = VoiceHelper.matchingDevice(text, namedDevices);
        if (match != VoiceHelper.UN_MATCH_DEVICE) {
            MyRcDevice device = namedDevices.get(match).getMyRcDevice();
            // From home, the loop left the last gateway current, so the chosen device's gateway
            // must be opened again or the command would go through the wrong one.
            openToSend(namedDevices.get(match).getParentMacId(), before);
            // The managers take a list and a position, so the single device is wrapped and
            // addressed at 0.
            if (sendCode(Collections.singletonList(device), 0, text)) {
                // Read after openToSend, so this is the list of the gateway the device belongs to.
                MyRcDevices devices = getDevices();
                if (fromHome && RcConstant.isNewIr40Hardware()) {
                    // under its MAC, where its screen reads it; the shared list is the open screen's
                    MyRcDevice stored = RcDbHelper.getInstance().findDevice(devices, device.getId());
                    // The stored entry with the same id is replaced in place by the device the
                    // manager just changed, and the whole list is written back under the current
                    // MAC.
                    devices.myRcDevices.set(devices.myRcDevices.indexOf(stored), device);
                    MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, devices);
                } else {
                    RcDbHelper.getInstance().saveIrDevice(devices, device);
                }
                return true;
            }
        }
        // Reached also when a device matched but its manager found no command in the sentence;
        // scenes use the same not-matched marker.
        match = VoiceHelper.matchingSceneVo(text, namedScenes);
        if (match == VoiceHelper.UN_MATCH_DEVICE) {
            // the matching left the last gateway current
            dropWaitingPackets(before);
            return false;
        }
        // Opens the scene's own gateway before sending, for the same reason as for a device.
        openToSend(namedScenes.get(match).getParentMacId(), before);
        // A new SceneVos holding only the chosen scene, sent at position 0; the callback lets the
        // screen show the sending dialog.
        SceneVos scenes = new SceneVos();
        scenes.sceneVos.add(namedScenes.get(match).getSceneVo());
        return VoicSceneManager.getInstance().sendCode(scenes, 0, text, callback);
    }

    /** The device's type picks its manager; types no manager controls take no command. */
    private boolean sendCode(List<MyRcDevice> devices, int pos, String text) {
        // For example, a type 12 device goes to VoiceCtDimManager, type 17 to VoiceLedMManager,
        // and type 22 matches no case and returns false.
        int type = devices.get(pos).mType;
        switch (type) {
            case 5:
                return VoiceAcManager.getInstance().sendAcCode(devices, pos, text);
            case 10:
            case 11:
                return VoiceK1K2RfManager.getInstance().sendCode(devices, pos, text);
            case 12:
            case 23:
            case 26:
                return VoiceCtDimManager.getInstance().sendCode(devices, pos, text);
            case 13:
            case 25:
                return VoiceMotorManager.getInstance().sendCode(devices, pos, text);
            case 24:
                return VoicTkPanelManager.getInstance().sendCode(devices, pos, text);
            default:
                // the LED remote lights
                return type >= 14 && type <= 21 && VoiceLedMManager.getInstance().sendCode(devices, pos, text);
        }
    }

    /** The open gateway's MAC, or from home those of the stored IR gateways. */
    private List<String> getGatewayMacs() {
        // With a gateway open, only that gateway is searched, and open below changes nothing.
        if (!fromHome) {
            return Collections.singletonList(MyApp.deviceMacAddress);
        }
        List<String> macs = new ArrayList<>();
        for (Device device : DeviceManage.getInstance().getDevices()) {
            // Only devices whose product id is in Constant.TianMaoDevicePids count as IR gateways
            // here.
            if (Constant.TianMaoDevicePids.contains(device.getXDevice().getProductId())) {
                macs.add(device.getMacAddress());
            }
        }
        return macs;
    }

    /** From home, makes the gateway the current one, as opening it from the home list does. */
    private void open(String mac) {
        // From home this sets the same MAC, pid and hardware flag that the rest of the app reads
        // for the current gateway.
        if (fromHome) {
            Device gateway = DeviceManage.getInstance().getDevice(mac);
            MyApp.setDeviceMacAddress(mac);
            MyApp.devicePid = gateway.getXDevice().getProductId();
            // This flag decides which list getDevices reads and which save path handle takes for
            // the device.
            RcConstant.setIsNewIr40Hardware(gateway.isIrGateway41());
        }
    }

    /** Opens the gateway to send through. */
    private void openToSend(String mac, String before) {
        // The gateway is opened first, so the comparison with before uses the new current MAC.
        open(mac);
        dropWaitingPackets(before);
    }

    /**
     * Packets still waiting for the gateway current before would be resent to the current one
     * and take its replies, so they are dropped.
     */
    private void dropWaitingPackets(String before) {
        // From home, before is empty, so any gateway opened makes the MACs differ and the waiting
        // callbacks are removed; with one gateway open, the MAC never changes and nothing is
        // dropped.
        if (!TextUtils.equals(MyApp.deviceMacAddress, before)) {
            MyXlinkManeger.getInstance().removeAllCallback();
        }
    }

    /**
     * The current gateway's sub-devices, where the newer and the older gateway keep them; from
     * home, as stored (the newer gateway's list in memory is that of its open screen).
     */
    private MyRcDevices getDevices() {
        // A newer gateway with its screen open is read from that screen's list in memory;
        // otherwise, and always from home, the list is loaded from MyDb under the current MAC.
        MyRcDevices devices = RcConstant.isNewIr40Hardware() && !fromHome ? AtGatewayWithRoom.getMyRcDevices()
                : MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        // An empty list stands in when nothing is stored, so callers can loop without a null
        // check.
        return devices == null ? new MyRcDevices() : devices;
    }
}
