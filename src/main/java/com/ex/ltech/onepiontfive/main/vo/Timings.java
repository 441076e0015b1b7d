package com.ex.ltech.onepiontfive.main.vo;

/**
 * The timings stored for an earlier (1.5) gateway; a new one holds none, which is what a removed
 * gateway's record is reset to.
 */
public class Timings {
}
