/*
 * Callback returning a chosen name through onOk, or a cancellation.
 */
package com.ex.ltech.hongwai.VoiceBox;

public interface SetNameListener {

    void onOk(String name);

    void onCancel();
}
