/*
 * Switches one of the two ways of a K-series RF panel on or off from voice text. The way is found
 * by the names stored on the device. A matching way plus an on or off word selects one of four
 * fixed codes, which is sent with the device id through the socket.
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

public class VoiceK1K2RfManager extends AbsNonIrDeviceManager {


    private VoiceK1K2RfManager() {

    }


    private static VoiceK1K2RfManager instance = null;

    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoiceK1K2RfManager getInstance() {
        synchronized (VoiceK1K2RfManager.class) {
            if (instance == null) {
                instance = new VoiceK1K2RfManager();
            }
        }
        return instance;
    }


    /**
     * Code chosen for the current call. It is reset to -1 at the start of each call, and -1 means
     * no way was named.
     */
    int KSeriesPanelOnOffCode = -1;

    @Override
    public boolean sendCode(List<MyRcDevice> myRcDeviceList, int pos, String text) {
        boolean isControltTurnable = false;
        KSeriesPanelOnOffCode = -1;

        NonIrDevice nonIrDevice = myRcDeviceList.get(pos).nonIrDevice;
        // Missing way names are filled with the localised defaults and stored on the device object
        // itself, so later calls find them already set.
        if (nonIrDevice.irPanelSwitchName1 == null) {
            nonIrDevice.irPanelSwitchName1 = MyApp.getApp().getResString(R.string.one_way);
        }

        if (nonIrDevice.irPanelSwitchName2 == null) {
            nonIrDevice.irPanelSwitchName2 = MyApp.getApp().getResString(R.string.two_way);
        }

        int onOffState = VoiceHelper.getOnOffState(text);
        int state = -1;
        if (onOffState == 1) {//开
            // The first way is checked before the second, so text containing both names picks way
            // one. On gives 226 for way one and 227 for way two; off gives 194 and 195.
            if (VoiceHelper.isContain(text, nonIrDevice.irPanelSwitchName1)) {
                KSeriesPanelOnOffCode = 226;
            } else if (VoiceHelper.isContain(text, nonIrDevice.irPanelSwitchName2)) {
                KSeriesPanelOnOffCode = 227;
            }
            state = 1;
        } else if (onOffState == 2) {//关
            if (VoiceHelper.isContain(text, nonIrDevice.irPanelSwitchName1)) {
                KSeriesPanelOnOffCode = 194;
            } else if (VoiceHelper.isContain(text, nonIrDevice.irPanelSwitchName2)) {
                KSeriesPanelOnOffCode = 195;
            }
            state = 2;
        }

        // State stays -1 when the text has no on or off word. The switch then matches no case and
        // false is returned.
        switch (state) {
            case 1:
            case 2:
                if (KSeriesPanelOnOffCode != -1) {
                    SocketManager.instance().sendData(VoiceBiz.cmdDateBussiness
                            .onOffK1RFAndK2RF(nonIrDevice.nonIrDeviceId, KSeriesPanelOnOffCode));

                    isControltTurnable = true;
                } else {
                    // An on or off word with no way name sends nothing and returns false.
                    return false;
                }
                break;
        }
        return isControltTurnable;

    }
}
