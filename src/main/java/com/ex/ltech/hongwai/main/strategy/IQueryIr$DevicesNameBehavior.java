/*
 * Declares the single call that queries the device names under an IR gateway.
 */
package com.ex.ltech.hongwai.main.strategy;

/**
 * 功能：查询红外控组下所有“设备”名字
 */
public interface IQueryIr$DevicesNameBehavior {
    public void queryIr$DevicesName();
}
