/*
 * Declares the single call that queries the devices under an IR gateway.
 */
package com.ex.ltech.hongwai.main.strategy;

/**
 * 功能：查询红外控组下所有“设备”
 */
public interface IQueryIr$DevicesBehavior {
    public void queryIr$Devices();
}
