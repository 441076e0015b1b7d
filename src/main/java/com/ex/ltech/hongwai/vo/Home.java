/*
 * Holds a mutable room list plus a separately set starRoom. Nothing checks that starRoom is in
 * roomArray.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

public class Home {
    Room starRoom;
    public ArrayList<Room> roomArray = new ArrayList<>();

    public Room getStarRoom() {
        return starRoom;
    }

    public void setStarRoom(Room starRoom) {
        this.starRoom = starRoom;
    }
}
