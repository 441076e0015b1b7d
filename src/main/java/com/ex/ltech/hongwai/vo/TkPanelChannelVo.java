/*
 * Describes one channel of a panel: its on/off and selection state, its name, the linked remote
 * device id and an optional link to a lamp. getDefaultList builds the starting channel list from
 * string resources. sysout prints the on/off state of every channel held by a given device to
 * standard output.
 */
package com.ex.ltech.hongwai.vo;

import android.content.Context;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TkPanelChannelVo implements Serializable {
    /**
     * Matches the four switch channels that getDefaultList always creates; the three scene
     * channels are extra.
     */
    public static final int SWITCH_COUNT = 4;

    //是否开启
    boolean onOff;
    //关联的远程设备id
    long remoteDeviceId = 0x01;
    //通道状态
    boolean selected;
    //名称
    String name;
    //是否关联灯
    boolean associate;
    //关联的灯id
    int associateLampId = -1;
    //跟关联的灯此时处于开还是关
    int associateType;


    public long getRemoteDeviceId() {
        return remoteDeviceId;
    }

    public void setRemoteDeviceId(long remoteDeviceId) {
        this.remoteDeviceId = remoteDeviceId;
    }

    public int getAssociateLampId() {
        return associateLampId;
    }

    public void setAssociateLampId(int associateLampId) {
        this.associateLampId = associateLampId;
    }


    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssociateType() {
        return associateType;
    }

    public void setAssociateType(int associateType) {
        this.associateType = associateType;
    }

    public boolean isAssociate() {
        return associate;
    }

    public void setAssociate(boolean associate) {
        this.associate = associate;
    }

    /**
     * Always returns four channels named from resources. When MyApp.devicePid equals one fixed
     * product id, three scene channels numbered 1 to 3 are added, for 7 in all. devicePid must be
     * non-null, since equals is called on it. Apart from its name, each channel keeps the field
     * defaults.
     */
    public static List<TkPanelChannelVo> getDefaultList(Context c){
        List<TkPanelChannelVo> list = new ArrayList<>();
        TkPanelChannelVo channel1 = new TkPanelChannelVo();
        channel1.setName(c.getString(R.string.one_way));
        list.add(channel1);
        TkPanelChannelVo channel2 = new TkPanelChannelVo();
        channel2.setName(c.getString(R.string.two_way));
        list.add(channel2);
        TkPanelChannelVo channel3 = new TkPanelChannelVo();
        channel3.setName(c.getString(R.string.three_way));
        list.add(channel3);
        TkPanelChannelVo channel4 = new TkPanelChannelVo();
        channel4.setName(c.getString(R.string.four_way));
        list.add(channel4);
        // Exact, case-sensitive string match against a single product id.
        if(MyApp.devicePid.equals("160fa8b575e303e9160fa8b575e31601")){
            TkPanelChannelVo channel5 = new TkPanelChannelVo();
            channel5.setName(c.getString(R.string.default_scene, 1));
            list.add(channel5);
            TkPanelChannelVo channel6 = new TkPanelChannelVo();
            channel6.setName(c.getString(R.string.default_scene, 2));
            list.add(channel6);
            TkPanelChannelVo channel7 = new TkPanelChannelVo();
            channel7.setName(c.getString(R.string.default_scene, 3));
            list.add(channel7);
        }
        return list;
    }

    /**
     * Prints each channel's on/off state prefixed by name; rcDevice and its nonIrDevice must both
     * be non-null.
     */
    public static void sysout(MyRcDevice rcDevice,String name){
        for (TkPanelChannelVo tk : rcDevice.nonIrDevice.tkPanelChannelVos) {
            System.out.println(name+" tkPanelChannelVos = " + tk.isOnOff());
        }
    }
}
