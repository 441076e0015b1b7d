/*
 * Wraps a scene list, which starts empty, with a grid-display flag; setSceneVos replaces the list
 * object.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 北斗场景列表
 */
public class SceneVos {
    public List<SceneVo> sceneVos = new ArrayList<>();
    public boolean isShowGrid;
    String parentMacId;
    public void setSceneVos(List<SceneVo> sceneVos) {
        this.sceneVos = sceneVos;
    }
}
