/*
 * Models a nested response: a top level with a message string, an int ret code and a DataBean. The
 * DataBean holds a total count beside a list of RowsBean records, one per entry. Every level has
 * only getter and setter pairs and no logic. Nothing links total to the rows list, and any
 * reference field left unset stays null, so readers should check getData() and getRows() before
 * walking the rows.
 */
package com.ex.ltech.hongwai.vo;

import java.util.List;

public class QuerySubDeviceRespVo {

    private String message;
    private int ret;
    /**
     * Null until setData is called; no getter supplies a default, so getData().getRows() throws
     * NullPointerException when no data was set.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer response instance.
     */
    public static class DataBean {

        /**
         * Nothing keeps this equal to rows.size(); for example, a total of 250 can sit beside a
         * list of 100 rows.
         */
        private int total;
        /**
         * Stored by reference in setRows, so later changes to that list show through getRows.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One record per row; numeric fields read 0 and string fields read null when never set.
         */
        public static class RowsBean {

            /**
             * The ids memberid, productid, deviceid and macdeviceid are long, while createby, the
             * flags and the coordinates are int.
             */
            private long memberid;
            /**
             * onlineflag, enable and macfalg are plain ints; nothing here limits them to
             * particular values.
             */
            private int onlineflag;
            /**
             * Held as an opaque string and not interpreted here.
             */
            private String param;
            private String macaddress;
            private String devicesn;
            private int createby;
            /**
             * Kept as text; no date parsing happens in this class.
             */
            private String createtime;
            private String platformdeviceid;
            private long productid;
            private String devicename;
            private int enable;
            /**
             * mac, macaddress and maccode are separate strings; nothing here keeps them consistent
             * with each other.
             */
            private String mac;
            private String maccode;
            private String membername;
            /**
             * longitude and latitude are int, so only whole numbers fit; a value such as 113.9
             * cannot be stored without losing its fraction.
             */
            private int longitude;
            private int latitude;

            private String aipuducttype;


            private int macfalg;

            private long deviceid;
            private long macdeviceid;

            public long getMemberid() {
                return memberid;
            }

            public void setMemberid(long memberid) {
                this.memberid = memberid;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getMacaddress() {
                return macaddress;
            }

            public void setMacaddress(String macaddress) {
                this.macaddress = macaddress;
            }

            public String getDevicesn() {
                return devicesn;
            }

            public void setDevicesn(String devicesn) {
                this.devicesn = devicesn;
            }

            public int getCreateby() {
                return createby;
            }

            public void setCreateby(int createby) {
                this.createby = createby;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public long getMacdeviceid() {
                return macdeviceid;
            }

            public void setMacdeviceid(long macdeviceid) {
                this.macdeviceid = macdeviceid;
            }

            public long getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(long deviceid) {
                this.deviceid = deviceid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getOnlineflag() {
                return onlineflag;
            }

            public void setOnlineflag(int onlineflag) {
                this.onlineflag = onlineflag;
            }

            public long getProductid() {
                return productid;
            }

            public void setProductid(long productid) {
                this.productid = productid;
            }

            public String getPlatformdeviceid() {
                return platformdeviceid;
            }

            public void setPlatformdeviceid(String platformdeviceid) {
                this.platformdeviceid = platformdeviceid;
            }

            public String getAipuducttype() {
                return aipuducttype;
            }

            public void setAipuducttype(String aipuducttype) {
                this.aipuducttype = aipuducttype;
            }

            public String getDevicename() {
                return devicename;
            }

            public void setDevicename(String devicename) {
                this.devicename = devicename;
            }

            public int getMacfalg() {
                return macfalg;
            }

            public void setMacfalg(int macfalg) {
                this.macfalg = macfalg;
            }

            public int getLongitude() {
                return longitude;
            }

            public void setLongitude(int longitude) {
                this.longitude = longitude;
            }

            public String getMembername() {
                return membername;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }

            public int getLatitude() {
                return latitude;
            }

            public void setLatitude(int latitude) {
                this.latitude = latitude;
            }

            public String getMaccode() {
                return maccode;
            }

            public void setMaccode(String maccode) {
                this.maccode = maccode;
            }
        }
    }
}
