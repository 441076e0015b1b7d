/*
 * Callback for delScene: ok when the scene is deleted, faild when deleting fails.
 */
package com.ex.ltech.hongwai.scene;

/**
 * Result of deleting a scene on the gateway.
 */
public interface IDelSceneListener {

    void ok();

    void faild();
}
