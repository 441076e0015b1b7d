/*
 * Pairs a list of Room objects with a list of name strings, storing both lists by reference.
 * Nothing here checks that their sizes or order match.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

public class CacheRoomInfo {

    private ArrayList<Room> cacheRooms;
    private ArrayList<String> cacheRoomsNames;

    public CacheRoomInfo(ArrayList<Room> cacheRooms, ArrayList<String> cacheRoomsNames) {
        this.cacheRooms = cacheRooms;
        this.cacheRoomsNames = cacheRoomsNames;
    }

    public ArrayList<Room> getCacheRooms() {
        return cacheRooms;
    }

    public ArrayList<String> getCacheRoomsNames() {
        return cacheRoomsNames;
    }


}
