/*
 * Every call returns the SDK's own singleton, so token calls and player calls share one client.
 */
package com.videogo;

import com.videogo.openapi.EZOpenSDK;

/**
 * Where the app reaches the camera SDK's single client.
 */
public class EzvizApplication {

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
}
