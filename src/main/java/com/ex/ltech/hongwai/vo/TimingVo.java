/*
 * Describes one timing of the gateway: when it runs, on which days or just once, and whether it
 * starts a scene or switches a device. sceneNum alone decides which, through getType, so sceneNum
 * and rcVo must be set to agree. The repeat days are kept twice, as short names for display
 * through getDayString and as RepeatDayVo items. The remaining fields are flags and texts for
 * display: whether the timing is on, whether another account set it up, and that account's id.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.led.vo.RepeatDayVo;

import java.util.List;

/**
 * A timing of the IR 4.0 gateway: its slot number on the gateway, the time "HH:mm", the repeat
 * days (or a single run), and what it starts: a scene (sceneNum) or a device action (rcVo, with
 * sceneNum -1). Timings set from another account show as "other".
 */
public class TimingVo {
    /** The timing starts a scene. */
    public static final int TYPE_SCENE = 0;
    /** The timing switches a device. */
    public static final int TYPE_DEVICE = 1;

    /** Slot number of the timing on the gateway. */
    private int xuHao;
    /**
     * Starts as "" rather than null, so an unset time can be shown or compared without a null
     * check.
     */
    private String time = "";
    /**
     * -1 marks a device timing; any other value, 0 included, is a scene number and makes getType
     * report TYPE_SCENE.
     */
    private int sceneNum = -1;
    /**
     * The device action for a TYPE_DEVICE timing; for a scene timing the shown code never reads
     * it.
     */
    private InnerRcVo rcVo;
    /** The action, as shown. */
    private String status;
    /** Name of the scene or device started. */
    private String yaoKongName;
    /** Short names of the repeat days, in week order. */
    private List<String> shotNameDays;
    /**
     * The same repeat days as RepeatDayVo items; getDayString reads only shotNameDays, so a change
     * of days should update both lists.
     */
    private List<RepeatDayVo> longNameDays;
    /** Minutes over which the light fades in. */
    private int gradientMins;
    /**
     * When true, justOnceCurrentTime gives the single due moment and the repeat days do not apply.
     */
    private boolean isJustOnce;
    /** For a single run, the moment it is due (epoch ms). */
    private long justOnceCurrentTime;
    /** Switched on. */
    private boolean swich;
    /** Set up by another account. */
    private boolean isOther;
    /** Hex id of the account that set the timing up. */
    private String userIdHexString = "";
    private boolean isEnableTiming;
    private boolean isShowMineTiming;
    private boolean isShowOtherTiming;

    public int getXuHao() {
        return xuHao;
    }

    public void setXuHao(int xuHao) {
        this.xuHao = xuHao;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    /** {@link #TYPE_SCENE} or {@link #TYPE_DEVICE}, from what the timing starts. */
    public int getType() {
        // Only the -1 marker is tested: sceneNum 3 gives TYPE_SCENE (0), and the default -1 gives
        // TYPE_DEVICE (1).
        return sceneNum != -1 ? TYPE_SCENE : TYPE_DEVICE;
    }

    public InnerRcVo getRcVo() {
        return rcVo;
    }

    public void setRcVo(InnerRcVo rcVo) {
        this.rcVo = rcVo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYaoKongName() {
        return yaoKongName;
    }

    public void setYaoKongName(String yaoKongName) {
        this.yaoKongName = yaoKongName;
    }

    public List<String> getShotNameDays() {
        return shotNameDays;
    }

    public void setShotNameDays(List<String> shotNameDays) {
        this.shotNameDays = shotNameDays;
    }

    /** The repeat days as shown: their short names separated by spaces, "" for none. */
    public String getDayString() {
        // Joins the names in list order with one space between them, never before the first:
        // ["Mon", "Wed"] gives "Mon Wed". A null list and an empty list both give "".
        StringBuilder sb = new StringBuilder();
        if (shotNameDays != null) {
            for (String day : shotNameDays) {
                // A non-empty builder means a name is already written, so the space goes in front
                // of every name but the first.
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(day);
            }
        }
        return sb.toString();
    }

    public List<RepeatDayVo> getLongNameDays() {
        return longNameDays;
    }

    public void setLongNameDays(List<RepeatDayVo> longNameDays) {
        this.longNameDays = longNameDays;
    }

    public int getGradientMins() {
        return gradientMins;
    }

    public void setGradientMins(int gradientMins) {
        this.gradientMins = gradientMins;
    }

    public boolean isJustOnce() {
        return isJustOnce;
    }

    /**
     * The setter is named setIsJustOnce while the getter is isJustOnce; code that sets this field
     * must use that name.
     */
    public void setIsJustOnce(boolean isJustOnce) {
        this.isJustOnce = isJustOnce;
    }

    public long getJustOnceCurrentTime() {
        return justOnceCurrentTime;
    }

    public void setJustOnceCurrentTime(long justOnceCurrentTime) {
        this.justOnceCurrentTime = justOnceCurrentTime;
    }

    public boolean isSwich() {
        return swich;
    }

    public void setSwich(boolean swich) {
        this.swich = swich;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setIsOther(boolean isOther) {
        this.isOther = isOther;
    }

    public String getUserIdHexString() {
        return userIdHexString;
    }

    public void setUserIdHexString(String userIdHexString) {
        this.userIdHexString = userIdHexString;
    }

    public void setIsEnableTiming(boolean isEnableTiming) {
        this.isEnableTiming = isEnableTiming;
    }

    public void setIsShowMineTiming(boolean isShowMineTiming) {
        this.isShowMineTiming = isShowMineTiming;
    }

    public void setIsShowOtherTiming(boolean isShowOtherTiming) {
        this.isShowOtherTiming = isShowOtherTiming;
    }
}
