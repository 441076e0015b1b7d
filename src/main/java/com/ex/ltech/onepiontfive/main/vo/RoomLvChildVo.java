package com.ex.ltech.onepiontfive.main.vo;

/**
 * A child row of a room in the earlier (1.5) gateway's expandable room list; rooms only hold it.
 */
public class RoomLvChildVo {
}
