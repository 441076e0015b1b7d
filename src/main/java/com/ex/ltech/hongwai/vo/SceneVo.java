/*
 * Holds a scene as a bean whose name and step list are public as well as behind accessors, so
 * either route changes the same scene. senceIcType and picPath start as empty strings and have
 * only getters here. innerRcVos starts as an empty list, and setInnerRcVos stores the caller's
 * list itself, so later changes to that list show in the scene.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene of the IR gateway: its id on the gateway, name, picture and the devices it runs with
 * their actions (InnerRcVo steps). Older scenes name their picture by a type ("outHome",
 * "goHome", "sleep", "wakeup") or a picture file.
 */
public class SceneVo {
    private int id;
    public String name;
    private int iconPos;
    private String senceIcType = "";
    private String picPath = "";
    public List<InnerRcVo> innerRcVos = new ArrayList<InnerRcVo>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconPos() {
        return iconPos;
    }

    public void setIconPos(int iconPos) {
        this.iconPos = iconPos;
    }

    public String getSenceIcType() {
        return senceIcType;
    }

    public String getPicPath() {
        return picPath;
    }

    public List<InnerRcVo> getInnerRcVos() {
        return innerRcVos;
    }

    public void setInnerRcVos(List<InnerRcVo> innerRcVos) {
        this.innerRcVos = innerRcVos;
    }
}
