/*
 * Adds nothing to GeoSetting; construction runs the default eight-day setup.
 */
package com.ex.ltech.onepiontfive.main.vo;

public class LeaveHomeGeoSetting extends GeoSetting {

    public LeaveHomeGeoSetting() {
    }
}
