package com.ex.ltech.onepiontfive.main.vo;

/**
 * A device of a room on the earlier (1.5) gateway. Rooms and the device-status flags only hold
 * it; nothing reads its contents.
 */
public class Dvc {
}
