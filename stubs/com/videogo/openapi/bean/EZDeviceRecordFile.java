// Stand-in for the Ezviz open SDK's EZDeviceRecordFile (the SDK is not served here): one recording
// on a device's storage card. The EZOpenSDK stand-in lists those a run or test added; screens pass
// one as a Parcelable.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A recording's start and stop time.
 */
public class EZDeviceRecordFile implements Parcelable {

    private Calendar startTime;
    private Calendar stopTime;

    public EZDeviceRecordFile() {
    }

    public EZDeviceRecordFile(Calendar startTime, Calendar stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    protected EZDeviceRecordFile(Parcel in) {
        startTime = readCalendar(in);
        stopTime = readCalendar(in);
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeCalendar(dest, startTime);
        writeCalendar(dest, stopTime);
    }

    private static void writeCalendar(Parcel dest, Calendar c) {
        dest.writeLong(c == null ? -1L : c.getTimeInMillis());
    }

    private static Calendar readCalendar(Parcel in) {
        long millis = in.readLong();
        if (millis < 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    public static final Creator<EZDeviceRecordFile> CREATOR = new Creator<EZDeviceRecordFile>() {
        @Override
        public EZDeviceRecordFile createFromParcel(Parcel in) {
            return new EZDeviceRecordFile(in);
        }

        @Override
        public EZDeviceRecordFile[] newArray(int size) {
            return new EZDeviceRecordFile[size];
        }
    };
}
