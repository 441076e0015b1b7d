/*
 * Immutable pair linking a local device id to a remote device id.
 */
package com.ex.ltech.hongwai.vo;

public class UploadSubDeviceMsg {
    long localDeviceId;
    long remoteDeviceId;

    public UploadSubDeviceMsg(long localDeviceId, long remoteDeviceId) {
        this.localDeviceId = localDeviceId;
        this.remoteDeviceId = remoteDeviceId;
    }

    public long getLocalDeviceId() {
        return localDeviceId;
    }

    public long getRemoteDeviceId() {
        return remoteDeviceId;
    }
}
