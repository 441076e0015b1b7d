/*
 * Groups a type string with two int values, id4gateway and load, all public and set by the
 * constructor.
 */
package com.ex.ltech.hongwai.vo;

public class PanelUploadInfo {
    public String type;
    public int id4gateway;
    public int load;

    public PanelUploadInfo(String type, int id4gateway, int load) {
        this.type = type;
        this.id4gateway = id4gateway;
        this.load = load;
    }
}
