/*
 * Plain bean whose setters store values without checks, so each getter returns exactly what was
 * last set. A new instance already holds both rules, so callers can read them before any setter
 * runs. lat and lng stay 0.0 until set.
 */
package com.ex.ltech.onepiontfive.main.vo;

/**
 * The geofence of an IR gateway (Gson-stored per gateway): its centre and radius in metres, the
 * go-home and leave-home rules, and where the phone was last seen (status 1 at home, 2 away).
 * The fence managers run the go-home rule only on the way from 2 to 1 and the leave-home rule
 * only from 1 to 2; a new fence starts at home, with a 500 m radius.
 */
public class IrGeoSettings {
    private GeoSetting goHomeGeoSpaceVo = new GeoSetting();
    /**
     * Declared as GeoSetting but created as a LeaveHomeGeoSetting, so a new fence's leave-home
     * rule is that subtype; the setter may replace it with any GeoSetting.
     */
    private GeoSetting leaveHomeGeoSpaceVo = new LeaveHomeGeoSetting();
    private double lat;
    private double lng;
    private int range = 500;
    private int status = 1;

    public GeoSetting getGoHomeGeoSpaceVo() {
        return goHomeGeoSpaceVo;
    }

    public void setGoHomeGeoSpaceVo(GeoSetting goHomeGeoSpaceVo) {
        this.goHomeGeoSpaceVo = goHomeGeoSpaceVo;
    }

    public GeoSetting getLeaveHomeGeoSpaceVo() {
        return leaveHomeGeoSpaceVo;
    }

    public void setLeaveHomeGeoSpaceVo(GeoSetting leaveHomeGeoSpaceVo) {
        this.leaveHomeGeoSpaceVo = leaveHomeGeoSpaceVo;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
