// Stand-in for the AMap location SDK's AMapLocation (the SDK is not served here): a location fix,
// or the reason there is none.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix (error code 0) or a failure: 12 no location permission, 13 no fix available.
 */
public class AMapLocation extends Location {

    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;

    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location fix) {
        super(fix);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
