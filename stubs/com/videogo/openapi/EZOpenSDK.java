// Stand-in for the Ezviz open SDK's EZOpenSDK (the SDK is not served here). The Ezviz cloud is
// not reachable from here: every call that needs it throws the BaseException the callers handle,
// as the SDK does without a network. No device is ever made up.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

/**
 * The Ezviz entry point: the account's device list, a device's recordings, deleting a device,
 * and players for live view and playback.
 */
public class EZOpenSDK {

    /** The network error the SDK reports when the cloud cannot be reached. */
    static final int ERROR_NETWORK = 120001;

    private static EZOpenSDK instance;

    private String accessToken;

    private EZOpenSDK() {
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    /** The token the cloud calls are signed with. */
    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The account's devices, one page (a cloud call). */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        throw unreachable("getDeviceList");
    }

    /** The recordings on a camera's storage card between two times (a cloud call). */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime)
            throws BaseException {
        throw unreachable("searchRecordFileFromDevice");
    }

    /** Removes a device from the account (a cloud call). */
    public boolean deleteDevice(String deviceSerial) throws BaseException {
        throw unreachable("deleteDevice");
    }

    /** A player for one camera; what it plays comes from the cloud when it starts. */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    private synchronized BaseException unreachable(String call) {
        String token = accessToken == null ? "no access token" : "access token set";
        return new BaseException(call + ": the Ezviz cloud cannot be reached (" + token + ")", ERROR_NETWORK);
    }
}
