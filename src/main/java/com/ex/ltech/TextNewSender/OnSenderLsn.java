/*
 * Callbacks for a device reply, given as text with its MAC, or for a timeout.
 */
package com.ex.ltech.TextNewSender;

public  interface OnSenderLsn {
        void onOk(String data ,String macId);
        void onTimeout();

    }
