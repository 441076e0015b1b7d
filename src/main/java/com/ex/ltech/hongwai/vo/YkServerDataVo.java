/*
 * Plain data holder for a record with an IR id and name, an object id, creation and update
 * timestamps, area, brand and creator ids, and a device type. Only getters and setters are
 * defined, with no conversion or validation. The timestamps stay as strings and are never parsed
 * here. Callers must read deviceType by its documented values: 0 for a plain control button and 1
 * for a multi-space control panel.
 */
package com.ex.ltech.hongwai.vo;

public class YkServerDataVo {
    private String irId;
    private String irName;
    private String objectId;
    /**
     * Both timestamps stay as unparsed strings; this class never converts or compares them.
     */
    private String createAt;
    private int areaId;
    private int brandId;
    private String updateAt;
    private int creator;
    /**
     * 0,普通控制按钮
     * 1,多空间控制面板
     */
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getIrId() {
        return irId;
    }

    public void setIrId(String irId) {
        this.irId = irId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }


    public String getIrName() {
        return irName;
    }

    public void setIrName(String irName) {
        this.irName = irName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
