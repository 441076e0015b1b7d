// Stand-in for Google Play services' ConnectionResult (Play services are not served here).
package com.google.android.gms.common;

/**
 * Why a connection to Play services failed. The app only takes it in onConnectionFailed and
 * reads nothing from it, and this host never fails a connection, so it holds nothing.
 */
public class ConnectionResult {
}
