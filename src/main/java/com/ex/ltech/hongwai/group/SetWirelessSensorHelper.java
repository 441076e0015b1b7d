/*
 * Static helpers for wireless sensors behind a gateway. One sends the state-setting command and
 * picks the reply tag by whether the target is a sensor group or a single sensor. The other picks
 * which id the gateway keeps for the device.
 */
package com.ex.ltech.hongwai.group;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.connetion.CmdDateBussiness;

public class SetWirelessSensorHelper {

    public static void setWirelessSensorState(int gateWayDeviceId, WirelessSensorVo wirelessSensorVo, OnSenderLsn lsn) {
        if (wirelessSensorVo.isGroup()) {
            // 设置群组状态
            MyXlinkManeger.getInstance()
                    .send(CmdDateBussiness.instance().setWirelessSensorState(gateWayDeviceId, wirelessSensorVo),
                            "37F2", 10, lsn);
        } else {
            // 设置无线传感器状态
            MyXlinkManeger.getInstance()
                    .send(CmdDateBussiness.instance().setWirelessSensorState(gateWayDeviceId, wirelessSensorVo),
                            "03F2", 10, lsn);
        }
    }

    /**
     * 获取网关保存的did：群组返回群组id，否则返回设备id
     */
    public static int getGatewaySaveDid(MyRcDevice data, boolean isGroup) {
       NonIrDevice nonIrDevice = data.nonIrDevice;
        // Group entries built by GroupBusiness carry their 0 to 15 index as groupId, while
        // nonIrDeviceId is 0x90 plus that index; wirelessSensorVo is not read when isGroup is
        // false.
        return isGroup ? nonIrDevice.wirelessSensorVo.getGroupId() : nonIrDevice.nonIrDeviceId;
    }
}
