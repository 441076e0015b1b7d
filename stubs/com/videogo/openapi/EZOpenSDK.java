// Stand-in for the Ezviz open SDK's EZOpenSDK (the SDK is not served here). The Ezviz cloud is
// not reachable from here: the stand-in keeps the cameras and recordings a run or test adds
// through its own calls (addDevice, addRecordFile) and answers the app's cloud calls from them.
// Like the cloud, it answers only once an access token was set.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Ezviz entry point: the account's device list, a device's recordings, deleting a device,
 * and players for live view and playback.
 */
public class EZOpenSDK {

    /** This stand-in's error codes: a cloud call with no access token, an unknown device. */
    static final int ERROR_NO_TOKEN = 1;
    static final int ERROR_NO_DEVICE = 2;

    private static EZOpenSDK instance;

    private String accessToken;
    private final Map<String, EZDeviceInfo> devices = new LinkedHashMap<String, EZDeviceInfo>();
    /** Recordings by serial and camera number ("serial/no"). */
    private final Map<String, List<EZDeviceRecordFile>> recordings = new HashMap<String, List<EZDeviceRecordFile>>();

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

    /**
     * Adds a device with one camera (number 1) to the account, or sets a known one anew (a call
     * of the stand-in's own).
     */
    public synchronized void addDevice(String deviceSerial, String deviceName, boolean online) {
        List<EZCameraInfo> cameras = new ArrayList<EZCameraInfo>();
        cameras.add(new EZCameraInfo(deviceSerial, 1));
        devices.put(deviceSerial, new EZDeviceInfo(deviceSerial, deviceName, online ? 1 : 2, cameras));
    }

    /** Puts a recording on a camera's storage card (a call of the stand-in's own). */
    public synchronized void addRecordFile(String deviceSerial, int cameraNo, Calendar startTime, Calendar stopTime) {
        String key = deviceSerial + "/" + cameraNo;
        if (!recordings.containsKey(key)) {
            recordings.put(key, new ArrayList<EZDeviceRecordFile>());
        }
        recordings.get(key).add(new EZDeviceRecordFile(startTime, stopTime));
    }

    /** The account's devices, one page (a cloud call). */
    public synchronized List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        checkToken("getDeviceList");
        List<EZDeviceInfo> all = new ArrayList<EZDeviceInfo>(devices.values());
        int from = Math.min(all.size(), pageIndex * pageSize);
        return new ArrayList<EZDeviceInfo>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /**
     * The recordings on a camera's storage card that overlap the time span, earliest first (a
     * cloud call).
     */
    public synchronized List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                                            Calendar startTime, Calendar endTime)
            throws BaseException {
        checkToken("searchRecordFileFromDevice");
        checkDevice(deviceSerial);
        List<EZDeviceRecordFile> found = new ArrayList<EZDeviceRecordFile>();
        List<EZDeviceRecordFile> all = recordings.get(deviceSerial + "/" + cameraNo);
        if (all != null) {
            for (EZDeviceRecordFile file : all) {
                if (file.getStartTime().before(endTime) && file.getStopTime().after(startTime)) {
                    found.add(file);
                }
            }
        }
        Collections.sort(found, new Comparator<EZDeviceRecordFile>() {
            @Override
            public int compare(EZDeviceRecordFile a, EZDeviceRecordFile b) {
                return a.getStartTime().compareTo(b.getStartTime());
            }
        });
        return found;
    }

    /** Removes a device from the account (a cloud call). */
    public synchronized boolean deleteDevice(String deviceSerial) throws BaseException {
        checkToken("deleteDevice");
        checkDevice(deviceSerial);
        devices.remove(deviceSerial);
        return true;
    }

    /** A player for one camera; it plays what the stand-in holds for that camera. */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    /** Whether the device is known and online. */
    synchronized boolean isOnline(String deviceSerial) {
        EZDeviceInfo device = devices.get(deviceSerial);
        return device != null && device.getStatus() == 1;
    }

    /** Whether the recording is one the camera holds. */
    synchronized boolean holds(String deviceSerial, int cameraNo, EZDeviceRecordFile file) {
        List<EZDeviceRecordFile> all = recordings.get(deviceSerial + "/" + cameraNo);
        if (all == null || file == null) {
            return false;
        }
        for (EZDeviceRecordFile held : all) {
            if (held.getStartTime().getTimeInMillis() == file.getStartTime().getTimeInMillis()
                    && held.getStopTime().getTimeInMillis() == file.getStopTime().getTimeInMillis()) {
                return true;
            }
        }
        return false;
    }

    private void checkToken(String call) throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new BaseException(call + ": no access token", ERROR_NO_TOKEN);
        }
    }

    private void checkDevice(String deviceSerial) throws BaseException {
        if (!devices.containsKey(deviceSerial)) {
            throw new BaseException("no such device: " + deviceSerial, ERROR_NO_DEVICE);
        }
    }
}
