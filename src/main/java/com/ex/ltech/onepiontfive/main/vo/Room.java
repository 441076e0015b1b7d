/*
 * Groups a room's name, selection flag, device list and list-view child items.
 */
package com.ex.ltech.onepiontfive.main.vo;

import java.util.ArrayList;

public class Room {
    ArrayList<Dvc> dvcVos = new ArrayList<>();
    ArrayList<RoomLvChildVo> expandableLvInnerItemVos = new ArrayList<>();
    String name;
    boolean seleted;

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    public ArrayList<Dvc> getDvcVos() {
        return dvcVos;
    }

    /**
     * Copies the given items into the existing list instead of replacing it, so lists already
     * obtained from getDvcVos see the new contents; a null argument makes addAll throw
     * NullPointerException.
     */
    public void setDvcVos(ArrayList<Dvc> dvcVos) {
        this.dvcVos.clear();
        this.dvcVos.addAll(dvcVos);
    }

    public ArrayList<RoomLvChildVo> getExpandableLvInnerItemVos() {
        return expandableLvInnerItemVos;
    }

    /**
     * Same clear-and-copy as setDvcVos, keeping the list instance.
     */
    public void setExpandableLvInnerItemVos(ArrayList<RoomLvChildVo> expandableLvInnerItemVos) {
        this.expandableLvInnerItemVos.clear();
        this.expandableLvInnerItemVos.addAll(expandableLvInnerItemVos);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
