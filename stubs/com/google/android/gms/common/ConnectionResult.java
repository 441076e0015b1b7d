// Stand-in for Google Play services' ConnectionResult (Play services are not served here).
package com.google.android.gms.common;

/**
 * Why a connection to Play services failed.
 */
public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
