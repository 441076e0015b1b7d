package com.ex.ltech.hongwai.voice.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.ex.ltech.MyDb;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The voice control's logic: hands recognised text to the manager of the open gateway's device or
 * scene that the text names. The device managers build the gateway frames for a spoken command
 * through its frame builder.
 */
public class VoiceBiz {

    /** Builds the gateway frames of the spoken commands. */
    public static CmdDateBussiness cmdDateBussiness = CmdDateBussiness.instance();

    public VoiceBiz(Context context) {
        VoiceHelper.initActionString(context);
    }

    /**
     * The device the text names (the closest by name of those whose name it holds) gets the text
     * through its type's manager, and the gateway's list is stored; when none does or its manager
     * finds no command in it, the scene the text names is run. False when nothing was sent.
     */
    public boolean handle(String text, ISendSceneDialogCallback callback) {
        List<MyRcDevice> devices = getDevices().myRcDevices;
        List<IrInnerSubDevice> namedDevices = new ArrayList<>();
        for (MyRcDevice device : devices) {
            if (!TextUtils.isEmpty(device.mName) && VoiceHelper.isContain(text, device.mName)) {
                namedDevices.add(new IrInnerSubDevice(MyApp.deviceMacAddress, device));
            }
        }
        int match = VoiceHelper.matchingDevice(text, namedDevices);
        if (match != VoiceHelper.UN_MATCH_DEVICE
                && sendCode(devices, devices.indexOf(namedDevices.get(match).getMyRcDevice()), text)) {
            RcDbHelper.getInstance().saveIrDevice(getDevices(), namedDevices.get(match).getMyRcDevice());
            return true;
        }
        SceneVos scenes = SceneBizFactory.getSceneBiz().getSceneVos();
        List<IrInnerSubScene> namedScenes = new ArrayList<>();
        for (SceneVo scene : scenes.sceneVos) {
            if (!TextUtils.isEmpty(scene.getName()) && VoiceHelper.isContain(text, scene.getName())) {
                namedScenes.add(new IrInnerSubScene(MyApp.deviceMacAddress, scene));
            }
        }
        match = VoiceHelper.matchingSceneVo(text, namedScenes);
        return match != VoiceHelper.UN_MATCH_DEVICE && VoicSceneManager.getInstance().sendCode(scenes,
                scenes.sceneVos.indexOf(namedScenes.get(match).getSceneVo()), text, callback);
    }

    /** The device's type picks its manager; types no manager controls take no command. */
    private boolean sendCode(List<MyRcDevice> devices, int pos, String text) {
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

    /** The open gateway's sub-devices, where the newer and the older gateway keep them. */
    private static MyRcDevices getDevices() {
        MyRcDevices devices = RcConstant.isNewIr40Hardware() ? AtGatewayWithRoom.getMyRcDevices()
                : MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        return devices == null ? new MyRcDevices() : devices;
    }
}
