/*
 * Bundles a device collection and a scene list into one object.
 */
package com.ex.ltech.hongwai.vo;

public class ShareIrData {
    public MyRcDevices rcDevices;
    public SceneVos scenes;
}
