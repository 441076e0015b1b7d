/*
 * A Gson data holder in which only id and product_id have getters.
 */
package com.ex.ltech.sharedevice.vo;

/**
 * One device of the cloud's subscription list (Gson, snake_case as sent): its id, MAC, product
 * id, access key and source. DeviceManage.parseAndInitDevice reads these fields by name.
 */
public class SubscribeDeviceVo {
    private int id;
    private String mac;
    private String product_id;
    /**
     * This is an int as the cloud sends it, and it reads 0 when the key is absent.
     */
    private int access_key;
    private int source;

    public int getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }
}
