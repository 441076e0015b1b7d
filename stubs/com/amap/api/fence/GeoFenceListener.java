// Stand-in for the AMap location SDK's GeoFenceListener (the SDK is not served here).
package com.amap.api.fence;

import java.util.List;

/**
 * Told when fences were created: errorCode 0 means created.
 */
public interface GeoFenceListener {

    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
