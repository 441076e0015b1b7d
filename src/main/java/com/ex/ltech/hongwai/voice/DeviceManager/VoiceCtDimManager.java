/*
 * Handles voice control of three light types, selected by mType: 12 colour temperature, 23
 * dimmable and 26 RGB. On and off resend the device's stored brightness and colour values with the
 * new switch flag. A brightness phrase with a number scales a percentage to 0–255 and sends it
 * together with the stored colour values. Every command goes straight to the socket, and the
 * result tells whether the text was recognised.
 */
package com.ex.ltech.hongwai.voice.DeviceManager;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.voice.VoiceHelper;
import com.ex.ltech.hongwai.voice.mvp.VoiceBiz;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

import java.util.List;

public class VoiceCtDimManager {

    private VoiceCtDimManager() {
    }

    private static VoiceCtDimManager instance = null;

    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoiceCtDimManager getInstance() {
        synchronized (VoiceCtDimManager.class) {
            if (instance == null) {
                instance = new VoiceCtDimManager();
            }
        }
        return instance;
    }


    /**
     * @param myRcDeviceList 设备列表
     * @param pos            设备索引
     * @param text           语音文本
     * @return 是否发送了控制命令
     */
    public boolean sendCode(List<MyRcDevice> myRcDeviceList, int pos, String text) {
        //读取设备当前对象
        boolean isControltTurnable = false;
        NonIrDevice nonIrDevice = myRcDeviceList.get(pos).nonIrDevice;
        int onOffState = VoiceHelper.getOnOffState(text);
        // Values 1 and 2 mean on and off, and 3 means neither. Any other value sends nothing and
        // returns false.
        switch (onOffState) {
            case 1://开
                // The result is true for on even when mType is not 12, 23 or 26 and nothing is
                // sent.
                isControltTurnable = true;
                if (nonIrDevice.mType == 12) {//色温灯
                    // The second argument is 2 with on and 1 with off for types 12 and 23, while
                    // type 26 passes 1 in both cases. These values go to the command builder as
                    // given.
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .controlIrCtLight(nonIrDevice.nonIrDeviceId, 2, true, nonIrDevice.irCt1Brt, nonIrDevice.irCt1C, nonIrDevice.irCt1W));
                }

                if (nonIrDevice.mType == 23) {//调光灯
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .controlIrDimLight(nonIrDevice.nonIrDeviceId, 2, true, nonIrDevice.irCt1Brt));
                }

                if (nonIrDevice.mType == 26) {//RGB灯
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .controlIrRgbLight(nonIrDevice.nonIrDeviceId, 1, true, nonIrDevice.irCt1Brt, nonIrDevice.irCt1R, nonIrDevice.irCt1G, nonIrDevice.irCt1B));
                }
                break;
            case 2://关
                isControltTurnable = true;
                if (nonIrDevice.mType == 12) {
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .controlIrCtLight(nonIrDevice.nonIrDeviceId, 1, false, nonIrDevice.irCt1Brt, nonIrDevice.irCt1C, nonIrDevice.irCt1W));
                }
                if (nonIrDevice.mType == 23) {
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .controlIrDimLight(nonIrDevice.nonIrDeviceId, 1, false, nonIrDevice.irCt1Brt));
                }
                if (nonIrDevice.mType == 26) {
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .controlIrRgbLight(nonIrDevice.nonIrDeviceId, 1, false, nonIrDevice.irCt1Brt, nonIrDevice.irCt1R, nonIrDevice.irCt1G, nonIrDevice.irCt1B));
                }
                break;
            case 3://未识别开关，检查亮度
                // Only text containing the localised brightness word counts as a brightness
                // command; other unrecognised text returns false.
                if (VoiceHelper.isContain(text, MyApp.getApp().getResString(R.string.brt))) {
                    String numberText = VoiceHelper.fillterNonNumberContent(text);
                    // Text with the brightness word but no digits returns false at once, before
                    // anything is sent.
                    if (numberText.isEmpty()) {
                        return false;
                    }
                    isControltTurnable = true;
                    int brt = Integer.parseInt(numberText);
                    //亮度最低为2
                    brt = (brt < 2 ? 2 : brt);
                    if (nonIrDevice.mType == 12) {
                        SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                                .controlIrCtLight(nonIrDevice.nonIrDeviceId, 2, true, brt * 255 / 100, nonIrDevice.irCt1C, nonIrDevice.irCt1W));
                    }
                    if (nonIrDevice.mType == 23) {
                        SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                                .controlIrDimLight(nonIrDevice.nonIrDeviceId, 2, true, brt * 255 / 100));
                    }
                    if (nonIrDevice.mType == 26) {
                        SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                                .controlIrRgbLight(nonIrDevice.nonIrDeviceId, 2, true, brt * 255 / 100, nonIrDevice.irCt1R, nonIrDevice.irCt1G, nonIrDevice.irCt1B));
                    }

                }
                break;
        }


        return isControltTurnable;
    }
}
