/*
 * Holds one scene step or timing target as a Serializable bean, so step lists can be passed whole.
 * The device kind decides which code field is filled: nonIrDevice for RF devices, ledCodeLib for
 * LED remotes, motorCodeLib for motors and airers, and rcCodes for IR remotes. sceneStepDataField
 * keeps the gateway's own form of the step. Byte arrays are held by reference, so a setter's
 * caller and the step share one array.
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;

/**
 * One step of a scene or the target of a timing: a device (its id, type, name, room) and what it
 * is to do (the action text, the bytes sent for it, the wait before the next step).
 */
public class InnerRcVo implements Serializable {
    /** State of the RF device the step sets. */
    public NonIrDevice nonIrDevice;
    /** Command bytes of an LED remote step. */
    public byte[] ledCodeLib;
    /** RF code of a motor or airer step. */
    public byte[] motorCodeLib;

    /** Position of the step in its scene. */
    private int id;
    /**
     * The name of the step's device.
     */
    private String name;
    /** The device type's name. */
    private String typeStr;
    /** Id of the device (MyRcDevice.getId()). */
    private long bindedDid;
    /**
     * The device's type code, of the kind typeStr names.
     */
    private int mType;
    /** The action, as shown ("on", a key name, a colour). */
    private String status;
    /** Seconds to wait before the next step. */
    private int spaceTime;
    /** The list's "add a device" entry rather than a real step. */
    private boolean isAdd;
    /** The step's data field as the gateway stores it. */
    private byte[] sceneStepDataField;
    /**
     * The room of the step's device.
     */
    private int roomId;
    /** IR code of an IR remote step. */
    private byte[] rcCodes;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public long getBindedDid() {
        return bindedDid;
    }

    public void setBindedDid(long bindedDid) {
        this.bindedDid = bindedDid;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSpaceTime() {
        return spaceTime;
    }

    public void setSpaceTime(int spaceTime) {
        this.spaceTime = spaceTime;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public byte[] getSceneStepDataField() {
        return sceneStepDataField;
    }

    public void setSceneStepDataField(byte[] sceneStepDataField) {
        this.sceneStepDataField = sceneStepDataField;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRcCodes(byte[] rcCodes) {
        this.rcCodes = rcCodes;
    }
}
