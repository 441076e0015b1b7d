/*
 * Empty class with no fields, usable only as a marker type.
 */
package com.ex.ltech.hongwai.vo;

public class RoomDeviceMsg {
}
