/*
 * Holds the reply to a device upload: a numeric ret code, a message and a nested DataBean
 * describing the device. Each field is read and written through its own getter and setter, with no
 * checks or conversion.
 */
package com.ex.ltech.hongwai.vo;

public class UpLoadDeviceRespVo {

    /**
     * Stays 0 until setRet or whatever fills the object writes it.
     */
    private int ret;
    private String message;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Device details of the reply; deviceid is a long and producttype an int, and every other
     * field is text.
     */
    public static class DataBean {

        private String device_data;
        private String devicesn;
        private String producttypename;
        private String devicename;
        private String manufacturername;
        private int producttype;
        private long deviceid;
        private String devicemac;
        private String manufacturercode;

        public String getDevicemac() {
            return devicemac;
        }

        public void setDevicemac(String devicemac) {
            this.devicemac = devicemac;
        }

        public String getDevice_data() {
            return device_data;
        }

        public void setDevice_data(String device_data) {
            this.device_data = device_data;
        }

        public String getDevicesn() {
            return devicesn;
        }

        public void setDevicesn(String devicesn) {
            this.devicesn = devicesn;
        }

        public String getProducttypename() {
            return producttypename;
        }

        public void setProducttypename(String producttypename) {
            this.producttypename = producttypename;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getManufacturername() {
            return manufacturername;
        }

        public void setManufacturername(String manufacturername) {
            this.manufacturername = manufacturername;
        }

        public int getProducttype() {
            return producttype;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        public long getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(long deviceid) {
            this.deviceid = deviceid;
        }

        /**
         * The only read access to manufacturercode: it takes no argument and returns that field.
         */
        public String setManufacturerName(){
            return manufacturercode;
        }

        public void setManufacturercode(String manufacturercode) {
            this.manufacturercode = manufacturercode;
        }
    }
}
