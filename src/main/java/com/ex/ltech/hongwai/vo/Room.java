/*
 * Holds a home-page room: its id, name and display order, a list of long ids and whether a
 * subcontrol exists, plus two shared constants.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

/**
 * 首页房间信息
 */
public class Room{
    public int id;
    public String name;
    /**
     * Upper limit on the number of rooms, kept only as a constant; nothing in this class checks
     * it.
     */
    public static final int ROOM_COUNT_MAX = 8;
    public ArrayList<Long> idArray = new ArrayList<>();
    // 排序号
    public int order;
    // 所有灯组都归属同一个房间
    public static final int LIGHT_GROUP_ROOM_NUM = 58;

    /**
     * Written only by the four-argument constructor and read through isExistSubcontrol.
     */
    boolean isExistSubcontrol;
    public Room() {
    }

    public Room(int id, String name, boolean isExistSubcontrol,int order) {
        this.id = id;
        this.name = name;
        this.isExistSubcontrol = isExistSubcontrol;
        this.order = order;
    }

    public boolean isExistSubcontrol() {
        return isExistSubcontrol;
    }
}
