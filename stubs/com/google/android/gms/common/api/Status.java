// Stand-in for Google Play services' Status (Play services are not served here).
package com.google.android.gms.common.api;

/**
 * A call's status code: 0 (or below) is success; 17 the client was not connected.
 */
public final class Status implements Result {

    public static final int SUCCESS = 0;
    public static final int API_NOT_CONNECTED = 17;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
