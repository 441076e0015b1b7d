/*
 * Drives curtain motors (mType 13) and clothes airers (mType 25) from voice text. It looks up a
 * named key code in the device's code library and sends it through the socket. The result starts
 * as true and is set to false only when the text matches no command or the type is neither of the
 * two.
 */
package com.ex.ltech.hongwai.voice.DeviceManager;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.voice.VoiceHelper;
import com.ex.ltech.hongwai.voice.mvp.VoiceBiz;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

import java.util.List;

/**
 * Describe:窗帘、晾衣架
 */

public class VoiceMotorManager {

    private VoiceMotorManager() {

    }

    private static VoiceMotorManager instance = null;

    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoiceMotorManager getInstance() {
        synchronized (VoiceMotorManager.class) {
            if (instance == null) {
                instance = new VoiceMotorManager();
            }
        }
        return instance;
    }
    public boolean sendCode(List<MyRcDevice> myRcDeviceList, int pos, String text) {
        boolean isControltTurnable = true;

        // The type is read from MyRcDevice itself, not from its nonIrDevice as the light managers
        // do.
        if (13 == myRcDeviceList.get(pos).mType) {
            //内容包含停止字
            if (VoiceHelper.isContain(text, MyApp.getApp().getResString(R.string.stop))) {
                SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                        .ctrlMotor((myRcDeviceList.get(pos).codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_STOP"))));

            } else {
                int onOffState = VoiceHelper.getOnOffState(text);
                // On maps to the curtain's UP key and off to its DOWN key.
                if (onOffState == 1) {//开
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .ctrlMotor((myRcDeviceList.get(pos).codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_UP"))));
                } else if (onOffState == 2) {//关
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .ctrlMotor((myRcDeviceList.get(pos).codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_DOWN"))));
                } else {
                    isControltTurnable = false;
                }
            }
        } else if (25 == myRcDeviceList.get(pos).mType) {
            //内容包含上升字
            if (VoiceHelper.isContain(text, MyApp.getApp().getResString(R.string.up))) {
                SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                        .ctrlMotor((myRcDeviceList.get(pos).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_UP"))));

            } else if (VoiceHelper.isContain(text, MyApp.getApp().getResString(R.string.down))) {
                SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                        .ctrlMotor((myRcDeviceList.get(pos).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DOWN"))));
            } else if (VoiceHelper.isContain(text, MyApp.getApp().getResString(R.string.stop))) {
                SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                        .ctrlMotor((myRcDeviceList.get(pos).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_STOP"))));
            } else {
                // Airer text without up, down or stop sends nothing and returns false.
                isControltTurnable = false;
            }


        } else {
            // Any other type sends nothing and returns false.
            isControltTurnable = false;
        }
        return isControltTurnable;


    }

}
