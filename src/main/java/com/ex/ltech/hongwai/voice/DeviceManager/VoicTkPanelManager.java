/*
 * Turns one channel of a four-channel touch panel on or off when the voice text names that channel
 * and contains an on or off word. sendCode finds the channel, and onOff then marks that channel as
 * the only selected one, stores its new switch state and sends the whole panel object through the
 * socket. The channel list of the device at pos is kept in a singleton field and replaced on every
 * call.
 */
package com.ex.ltech.hongwai.voice.DeviceManager;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.hongwai.voice.VoiceHelper;
import com.ex.ltech.hongwai.voice.mvp.VoiceBiz;
import com.ex.ltech.led.connetion.SocketManager;

import java.util.ArrayList;
import java.util.List;

public class VoicTkPanelManager extends AbsNonIrDeviceManager {

    private VoicTkPanelManager() {
        tkPanelChannelVos = new ArrayList<>();
    }

    private static VoicTkPanelManager instance = null;



    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoicTkPanelManager getInstance() {
        synchronized (VoicTkPanelManager.class) {
            if (instance == null) {
                instance = new VoicTkPanelManager();
            }
        }
        return instance;
    }

    List<TkPanelChannelVo> tkPanelChannelVos;

    @Override
    public boolean sendCode(List<MyRcDevice> myRcDeviceList, int pos, String text) {
        boolean isControlTKPanel = false;
        NonIrDevice nonIrDevice = myRcDeviceList.get(pos).nonIrDevice;
        // The channel names of the device at pos, on every call.
        tkPanelChannelVos = nonIrDevice.tkPanelChannelVos;
        // Only the first four channels are checked, in order. The first one whose name appears in
        // the text and that has a recognised on or off word wins, because setting i to the list
        // size ends the loop.
        for (int i = 0; i < 4; i++) {
            if (VoiceHelper.isContain(text, tkPanelChannelVos.get(i).getName())) {
                int onOffState = VoiceHelper.getOnOffState(text);
                switch (onOffState) {
                    case 1://开

                        isControlTKPanel = true;
                        onOff(nonIrDevice, true, i);
                        i = tkPanelChannelVos.size();
                        break;
                    case 2://关
                        isControlTKPanel = true;
                        onOff(nonIrDevice, false, i);
                        i = tkPanelChannelVos.size();
                        break;
                    // An unrecognised switch word leaves the result false, and the search goes on
                    // to the next channel.
                    case 3://未识别
                        isControlTKPanel = false;
                        break;
                }
            }
        }


        return isControlTKPanel;
    }


    /**
     * Clears the selected flag of all four channels and then sets it on num, so only the target
     * channel stays marked.
     */
    private void setTriggerPanelChannelNum(NonIrDevice obj, int num) {
        for (int i = 0; i < 4; i++) {
            obj.tkPanelChannelVos.get(i).setSelected(false);
        }
        obj.tkPanelChannelVos.get(num).setSelected(true);
    }


    /**
     * 开关触摸面板的指定通道
     *
     * @param onOff   开关状态
     */
    public void onOff(NonIrDevice nonIrDevice, boolean onOff, int channelPos) {
        setTriggerPanelChannelNum(nonIrDevice, channelPos);
        nonIrDevice.tkPanelChannelVos.get(channelPos).setOnOff(onOff);

        // The command is built from the whole device object, so it must come after the selection
        // and switch flags above are updated.
        byte sendData[] = VoiceBiz.cmdDateBussiness.controlIrTkPanel(1, nonIrDevice, 0);
        SocketManager.instance().sendData(sendData);
    }

}
