/*
 * Turns voice text into air-conditioner infrared commands: power on or off, a mode or wind
 * setting, and a target temperature from 16 to 30. Each call builds a fresh KKACManagerV2 from the
 * device's first IR data entry. It starts from the state cached by the previous successful command
 * for the same gateway MAC and device id, or else from the device's saved state. The matched
 * changes are applied in order, the resulting state is cached, and then the remote parameters and
 * the key code are sent through the socket.
 */
package com.ex.ltech.hongwai.voice.DeviceManager;

import android.os.SystemClock;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.voice.VoiceHelper;
import com.ex.ltech.hongwai.voice.mvp.VoiceBiz;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.SocketManager;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.ir.ac.ACStateV2;

import java.util.List;

/**
 * Describe:空调语音控制器
 */

public class VoiceAcManager {

    private static VoiceAcManager instance = null;

    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoiceAcManager getInstance() {
        synchronized (VoiceAcManager.class) {
            if (instance == null) {
                instance = new VoiceAcManager();
            }
        }
        return instance;
    }

    private KKACManagerV2 kkACManager;
    /**
     * Serialized AC state from the last call that changed something. It is held only in this
     * singleton and is not written back to the device.
     */
    private String acState = null;
    /** The gateway MAC and device id that the cached state belongs to. */
    private String acStateDevice = null;

    public boolean sendAcCode(List<MyRcDevice> myRcDeviceList, int pos, String text) {
        boolean isControltTurnable = false;
        MyRcDevice myRcDevice = myRcDeviceList.get(pos);
        kkACManager = new KKACManagerV2(myRcDevice.irDatas.get(0));
        // A state cached from the previous voice command wins over the device's saved state.
        // Consecutive commands to the same device therefore build on each other.
        String deviceKey = MyApp.deviceMacAddress + "/" + myRcDevice.getId();
        if (acState != null && deviceKey.equals(acStateDevice)) {
            kkACManager.setACStateV2FromString(acState);
        } else {//没有缓存的状态时使用设备保存的空调状态
            kkACManager.setACStateV2FromString(myRcDevice.acState);
        }

        // The remote's parameter frame is sent on every call, before the text is parsed, even when
        // no command matches.
        nonIrHongWaiId(kkACManager.getAcParams());
        int onOffState = VoiceHelper.getOnOffState(text);
        switch (onOffState) {
            case 1://开

                isControltTurnable = true;

                // Power is toggled only when the current state differs from the request. An "on"
                // sent to a unit that is already on sends no toggle, but it still returns true and
                // resends the current state.
                if (!getLastAcOnoff()) {
                    kkACManager.changePowerState();
                }


                break;
            case 2://关
                isControltTurnable = true;
                if (getLastAcOnoff() == true) {
                    kkACManager.changePowerState();
                }
                break;
        }

        for (int i = 0; i < VoiceHelper.airModes.length; i++) {
            if (VoiceHelper.isContain(text, VoiceHelper.airModes[i])) {
                // Choosing a mode also powers the unit on first, so a mode name alone is enough to
                // start it.
                if (!getLastAcOnoff()) {
                    kkACManager.changePowerState();
                }
                // The index into VoiceHelper.airModes is the case number in initKkAcMode.
                initKkAcMode(i);
                isControltTurnable = true;
                break;
            }
        }

        String numberText = VoiceHelper.fillterNonNumberContent(text);
        // Checks 16 through 30 against the digits left in the text and takes the first one
        // contained, which also powers the unit on. For example, digits "26" match only at i = 26.
        for (int i = 16; i < 31; i++) {
            if (VoiceHelper.isContain(numberText, i + "")) {
                if (!getLastAcOnoff()) {
                    kkACManager.changePowerState();
                }
                kkACManager.getCurrentACModel().setTemperature(i);
                isControltTurnable = true;
                break;
            }
        }

        //保存当前状态，延时后发送按键红外码
        if (isControltTurnable) {
            acState = kkACManager.getACStateV2InString();
            acStateDevice = deviceKey;
            // Blocks the calling thread for one second between the parameter frame sent earlier
            // and the key code.
            SystemClock.sleep(1000);
            nonIrHongWaiTestId(kkACManager.getACKeyIr());

        }
        return isControltTurnable;
    }

    private void nonIrHongWaiId(byte[] kkAcParams) {
        byte[] data = VoiceBiz.cmdDateBussiness.hongWaiId(kkAcParams);
        SocketManager.instance().sendData(data);
    }

    private void nonIrHongWaiTestId(byte[] irCodes) {
        byte[] data = VoiceBiz.cmdDateBussiness.hongWaiTest(irCodes);
        SocketManager.instance().sendData(data);
    }

    /**
     * Cases 0 to 4 select the target model with that number, and case 5 changes the state object's
     * target model to 1. Cases 6 and 7 set the vertical wind direction to swing or fixed. Cases 8
     * to 10 step the wind speed one, two or three times from its current value.
     */
    private void initKkAcMode(int which) {
        switch (which) {
            case 0:
                kkACManager.changeACTargetModel(0);
                break;
            case 1:
                kkACManager.changeACTargetModel(1);
                break;
            case 2:
                kkACManager.changeACTargetModel(2);
                break;
            case 3:
                kkACManager.changeACTargetModel(3);
                break;
            case 4:
                kkACManager.changeACTargetModel(4);
                break;
            case 5:
                kkACManager.getAcStateV2().changeToTargetModel(1);
                break;
            case 6:
                kkACManager.getAcStateV2().changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                break;
            case 7:
                kkACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                break;
            case 8:
                kkACManager.getCurrentACModel().changeWindSpeed();//增大风速
                break;
            case 9:
                kkACManager.getCurrentACModel().changeWindSpeed();
                kkACManager.getCurrentACModel().changeWindSpeed();
                break;
            case 10:
                kkACManager.getCurrentACModel().changeWindSpeed();
                kkACManager.getCurrentACModel().changeWindSpeed();
                kkACManager.getCurrentACModel().changeWindSpeed();
                break;
        }

    }

    /**
     * A power state of 1 is read as off, and every other value counts as on.
     */
    private boolean getLastAcOnoff() {
        if (kkACManager.getPowerState() != 1) {
            return true;
        }
        return false;//关
    }
}
