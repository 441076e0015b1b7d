/*
 * Callback through which refreshSceneData reports whether the gateway's scene list arrived.
 */
package com.ex.ltech.hongwai.scene;

/**
 * Result of reading the scene list from the gateway: onOk once the list is stored, onTimeout when
 * the gateway did not answer.
 */
public interface IRefreshSceneListener {

    void onOk();

    void onTimeout();
}
