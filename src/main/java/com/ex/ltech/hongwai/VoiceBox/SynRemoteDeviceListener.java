/*
 * Single-method callback, onSynRemoteDeviceOk, with no arguments and no result.
 */
package com.ex.ltech.hongwai.VoiceBox;

public interface SynRemoteDeviceListener {
    void onSynRemoteDeviceOk();
}
