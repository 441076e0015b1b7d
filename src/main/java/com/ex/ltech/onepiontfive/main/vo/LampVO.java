/*
 * Plain holder for a lamp's name, a connection string and a connected flag, each read and written
 * through its accessors; setIsConnect sets isConnect.
 */
package com.ex.ltech.onepiontfive.main.vo;

public class LampVO {
    private String lampConnect;
    private String lampName;
    private boolean isConnect;

    public String getLampConnect() {
        return lampConnect;
    }

    public void setLampConnect(String lampConnect) {
        this.lampConnect = lampConnect;
    }

    public String getLampName() {
        return lampName;
    }

    public void setLampName(String lampName) {
        this.lampName = lampName;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setIsConnect(boolean connect) {
        isConnect = connect;
    }
}
