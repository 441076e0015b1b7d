// Stand-in for the HiFlying SmartLink SDK's ISmartLinker (the SDK is not served here): sends a
// Wi-Fi name and password to modules waiting to be configured.
package com.hiflying.smartlink;

import android.content.Context;

/**
 * A smart-link sender: start sends the network's name and password until a module answers or
 * the timeout period runs out; stop ends it early.
 */
public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();
}
