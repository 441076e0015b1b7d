/*
 * Success arrives through onOk with the settled name and the device id; failure arrives through
 * onFailde, which carries no reason.
 */
package com.ex.ltech.hongwai.VoiceBox;

/**
 * Result of naming a new sub-device and uploading it to the voice-box cloud
 * (RemoteDeviceManager): the name the user settled on and the id the device is known by.
 */
public interface UploadListener {

    void onOk(String name, long deviceId);

    void onFailde();
}
