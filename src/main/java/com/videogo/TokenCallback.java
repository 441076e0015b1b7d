/*
 * Implemented by callers of DaoLanInterfaceHelper, whose handler calls onOk once per successful
 * token reply.
 */
package com.videogo;

/**
 * Told that a camera access token was fetched and handed to the camera SDK, so camera calls can
 * be made now.
 */
public interface TokenCallback {
    void onOk();
}
