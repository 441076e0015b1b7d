// Stand-in for the AMap location SDK's GeoFence (the SDK is not served here): one round fence,
// and the keys and states of the fence broadcast.
package com.amap.api.fence;

/**
 * A round fence, as reported to the GeoFenceListener; the app reads nothing from it. The fence
 * broadcast carries BUNDLE_KEY_FENCEID, BUNDLE_KEY_CUSTOMID and BUNDLE_KEY_FENCESTATUS (one of
 * STATUS_*).
 */
public class GeoFence {

    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCESTATUS = "event";

    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    public static final int STATUS_LOCFAIL = 4;

    /**
     * Holds no fence data, unlike the SDK's GeoFence, which returns its fence id and custom id
     * through getters such as getFenceId and getCustomId.
     */
    GeoFence() {
    }
}
