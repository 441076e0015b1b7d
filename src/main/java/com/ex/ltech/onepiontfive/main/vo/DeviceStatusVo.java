/*
 * Public flags marking a changed selected device or group; changedgroupPosi starts at -1.
 */
package com.ex.ltech.onepiontfive.main.vo;

public class DeviceStatusVo {

    public Dvc seletedDevice;
    public boolean isDeviceChange = false; //当前设置灯颜色的灯有变化
    public boolean isGroupMenberChange = false; //组的成员有变化
    public int changedgroupPosi = -1;
    public boolean isChanged=false;
}
