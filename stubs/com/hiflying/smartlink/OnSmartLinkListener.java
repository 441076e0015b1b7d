// Stand-in for the HiFlying SmartLink SDK's OnSmartLinkListener (the SDK is not served here).
package com.hiflying.smartlink;

/**
 * Told of each module that joined the network, of the end of a run in which one did
 * (onCompleted), and of a run in which none did (onTimeOut).
 */
public interface OnSmartLinkListener {

    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
