// Stand-in for the Ezviz open SDK's EZCameraInfo (the SDK is not served here). Screens pass it
// to each other as a Parcelable extra.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera (channel) of an Ezviz device: the device serial, and the camera number.
 */
public class EZCameraInfo implements Parcelable {

    private String deviceSerial;
    private int cameraNo;

    public EZCameraInfo() {
    }

    public EZCameraInfo(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    protected EZCameraInfo(Parcel in) {
        deviceSerial = in.readString();
        cameraNo = in.readInt();
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(cameraNo);
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}
