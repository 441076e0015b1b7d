// Stand-in for Google Play services' Result (Play services are not served here).
package com.google.android.gms.common.api;

/**
 * The result of a Play services call.
 */
public interface Result {

    Status getStatus();
}
