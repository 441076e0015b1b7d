package com.ex.ltech.onepiontfive.main.vo;

/**
 * A geofence rule stored for an earlier (1.5) gateway; a new one is the empty rule a removed
 * gateway's record is reset to.
 */
public class GeoSpaceVo {
}
