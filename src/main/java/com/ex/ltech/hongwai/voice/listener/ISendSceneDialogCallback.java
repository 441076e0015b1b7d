package com.ex.ltech.hongwai.voice.listener;

/**
 * Told that a scene named by voice was started, to show the "sending" dialog for as long as the
 * scene takes.
 */
public interface ISendSceneDialogCallback {

    /** @param sendTime how long (ms) the scene takes to send */
    void onSendSceneDialogShow(int sendTime);
}
