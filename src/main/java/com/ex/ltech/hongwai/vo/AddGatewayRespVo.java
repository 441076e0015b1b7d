/*
 * Holds the cloud's answer to adding a gateway: a result code and message, with the stored record
 * read back through getData as a device row.
 */
package com.ex.ltech.hongwai.vo;

/**
 * Answer of the voice-box cloud when a gateway (Wi-Fi device) is added: the stored record, with
 * the fields of a device row of {@link QuerySubDeviceRespVo} (its id, its "param").
 */
public class AddGatewayRespVo {
    private int ret;
    private String message;
    private QuerySubDeviceRespVo.DataBean.RowsBean data;

    public QuerySubDeviceRespVo.DataBean.RowsBean getData() {
        return data;
    }
}
