/*
 * Request values with paging defaults of page size "100" and page number "1", both kept as
 * strings; the constructor sets usercode only, leaving deviceid null.
 */
package com.ex.ltech.hongwai.vo;

public class QueryGateway$DeviceReqVo {
    private String pagesize = "100";


    public QueryGateway$DeviceReqVo(String usercode) {
        this.usercode = usercode;
    }

    private String pagenum = "1";
    private String usercode;
    private String deviceid;
}
