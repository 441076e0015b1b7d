package com.ex.ltech.hongwai.vo;

/**
 * Answer of the voice-box cloud's query of the user's Wi-Fi devices: rows in the form of
 * {@link QuerySubDeviceRespVo}, each row's "param" being the xlink device as JSON.
 */
public class QureyMacDevicesRespVo extends QuerySubDeviceRespVo {
}
