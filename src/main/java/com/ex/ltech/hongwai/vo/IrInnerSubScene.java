/*
 * Pairs a SceneVo with its parent device's MAC string, both set once in the constructor and
 * returned by reference.
 */
package com.ex.ltech.hongwai.vo;

public class IrInnerSubScene {
    String parentMacId;//其父设备的MAC地址
    SceneVo sceneVo;

    public IrInnerSubScene(String parentMacId, SceneVo sceneVo) {
        this.parentMacId = parentMacId;
        this.sceneVo = sceneVo;
    }

    public String getParentMacId() {
        return parentMacId;
    }

    public SceneVo getSceneVo() {
        return sceneVo;
    }
}
