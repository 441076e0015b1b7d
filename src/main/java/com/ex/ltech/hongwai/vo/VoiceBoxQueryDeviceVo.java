/*
 * Holds paged query parameters for listing devices by mac address and user code.
 */
package com.ex.ltech.hongwai.vo;

public class VoiceBoxQueryDeviceVo {
    /**
     * By default the query asks for page 1 of 100 entries with productid "1"; all numbers are kept
     * as strings.
     */
    private String pagesize = "100";
    private String pagenum = "1";
    /**
     * Set only by the constructor, with no getter or setter.
     */
    private String mac_address;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    private String productid = "1";
    private String usercode;
    public VoiceBoxQueryDeviceVo(String mac_address, String usercode) {
        this.mac_address = mac_address;
        this.usercode = usercode;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }
}
