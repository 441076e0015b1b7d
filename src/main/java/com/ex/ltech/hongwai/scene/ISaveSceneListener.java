/*
 * Callback for saveScene: ok on success, faild when writing fails.
 */
package com.ex.ltech.hongwai.scene;

/**
 * Result of writing a scene (its name and every step) to the gateway.
 */
public interface ISaveSceneListener {

    void ok();

    void faild();
}
