package com.ex.ltech.hongwai.main;

/**
 * Told by the gateway logic that the gateway's firmware is older than the app's: the screen
 * offers the upgrade.
 */
public interface IcheckVersion {

    /**
     * @param version the version found (or to install), as the gateway logic words it
     * @param file    the firmware file to send to the gateway
     */
    void onBigenVersionUpgrade(String version, String file);
}
