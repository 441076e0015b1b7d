// Stand-in for the Ezviz open SDK's EZDeviceInfo (the SDK is not served here). The EZOpenSDK
// stand-in lists the devices a run or test added; screens pass one as a Parcelable extra.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One Ezviz device: serial, name, status (1 online, 2 offline), whether its video is encrypted
 * (1) and its cameras.
 */
public class EZDeviceInfo implements Parcelable {

    private String deviceSerial;
    private String deviceName;
    private int status;
    private int isEncrypt;
    private int cameraNum;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<EZCameraInfo>();

    public EZDeviceInfo() {
    }

    public EZDeviceInfo(String deviceSerial, String deviceName, int status, List<EZCameraInfo> cameraInfoList) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.status = status;
        this.cameraNum = cameraInfoList.size();
        this.cameraInfoList = cameraInfoList;
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        deviceName = in.readString();
        status = in.readInt();
        isEncrypt = in.readInt();
        cameraNum = in.readInt();
        cameraInfoList = in.createTypedArrayList(EZCameraInfo.CREATOR);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeInt(status);
        dest.writeInt(isEncrypt);
        dest.writeInt(cameraNum);
        dest.writeTypedList(cameraInfoList);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
