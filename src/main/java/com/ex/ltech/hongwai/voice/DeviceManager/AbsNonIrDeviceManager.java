package com.ex.ltech.hongwai.voice.DeviceManager;

import com.ex.ltech.hongwai.vo.MyRcDevice;

import java.util.List;

/**
 * 非红外遥控设备的基类，比如触摸屏灯控
 *
 */
public abstract class AbsNonIrDeviceManager {


    /**
     * 根据语音文本发送对应的控制命令
     * @param myRcDeviceList 群控设备列表
     * @param pos 群控设备列表中的索引
     * @param text 语音传递过来的文本
     * @return 是否找到该条命令并进行发送
     */
    public abstract boolean sendCode(List<MyRcDevice> myRcDeviceList, int pos, String text);

}
