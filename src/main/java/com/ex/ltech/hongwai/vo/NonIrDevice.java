/*
 * Holds the RF-side state as public fields that screens read and write directly. The defaults give
 * a fresh light full brightness, white colour and no mode: channels at 255, brightness at 100
 * percent, and modes at -1. The per-mode speeds are the only private part. createSpeedArray or
 * resetSpeedArray must size the table before setSpeed stores anything. getSpeed falls back to
 * DEFAULT_SPEED when the table is missing or the mode is out of range.
 */
package com.ex.ltech.hongwai.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State of an RF device behind the gateway (the non-IR part of a {@link MyRcDevice}): its id on
 * the gateway, on/off, the colour and brightness of CT, dimmer and RGB lights and of the LED
 * remotes M1-M8 (modes, speeds, patterns), the channels of switches and touch panels, and the
 * wireless sensor's settings. Values are 0-255 unless noted.
 */
public class NonIrDevice implements Serializable {
    /** Speed (1-8) of a mode that has not been given one. */
    public static final int DEFAULT_SPEED = 5;

    /** The device's id on the gateway. */
    public int nonIrDeviceId;
    public int mType;
    public boolean onOff;
    public boolean isOnLine;
    /** Lamp shape picked in the icon picker (an index into RcConstant's lamp pictures). */
    public int lightIcPos;
    /** Bit masks of the lights in a group, low and high word. */
    public int groupDeviceBitLow;
    public int groupDeviceBitHigh;

    /* CT, dimmer and RGB lights. */
    public int irCt1Brt = 255;
    /**
     * The C and W channels start at 0, while brightness and R, G and B start at 255.
     */
    public int irCt1C;
    public int irCt1W;
    public int irCt1R = 255;
    public int irCt1G = 255;
    public int irCt1B = 255;
    /** Picked point on the colour picker, as fractions of its size. */
    public float irCt1X1;
    public float irCt1Y1;
    /** Position on the warm-cold bar (0-1). */
    public float irCt1XProgress;
    /** Brightness in percent. */
    public int irLightBrtProgrees = 100;
    /** Running mode of the light, -1 for none; the type tells built-in (100) from DIY (101). */
    public int irCt1ModeNum = -1;
    public int irCt1ModeType = -1;
    /** Background of the colour picker: a picture file, or a resource id as text. */
    public String irCt1PicPath;
    public Ct1ScenesVo ct1ScenesVo;
    /** LED strip IC type and RGB channel order picked for an RGB light. */
    public int irLedIcType;
    public int irLedRGBOrder;

    /* LED remotes M1-M8 and M16s. */
    public boolean irLedOnoff;
    public int irLedBrt = 255;
    /** Brightness kept while a mode runs, to come back to. */
    public int irLedBrtTemp;
    /** Brightness slider position in percent. */
    public float irLedProgress;
    public int irLedR = 255;
    public int irLedG = 255;
    public int irLedB = 255;
    /**
     * The white channel starts at 0x10, unlike the colour channels at 255.
     */
    public int irLedW = 0x10;
    public boolean irLedROnOff;
    public boolean irLedGOnOff;
    public boolean irLedBOnOff;
    public boolean irLedWOnOff;
    /** Brightness stored on the two memory keys of the M1 remote. */
    public int irLedMode1;
    public int irLedMode2;
    /** The dynamic mode running (0-based), -1 in colour mode. */
    public int irLedModeNum = -1;
    public boolean autoMode;
    public boolean dynamicMode;
    public boolean diyMode;
    public boolean irLedDynamicLoop;
    public int dynamicLoopType;
    public int DynamicLoopSpeed = DEFAULT_SPEED;
    public int autoModeSpeed = DEFAULT_SPEED;
    /** Speed being sent (1-8). */
    public int speed = DEFAULT_SPEED;
    /** Name of the mode last picked. */
    public String saveMode;
    /** Colours of the user's own pattern. */
    public List<RGB> patterns = new ArrayList<RGB>();
    /** Speed of each dynamic mode, by mode number. */
    private int[] speeds;

    /* One- and two-way RF switches, key switches and touch panels. */
    public boolean irPanelSwitch1;
    public boolean irPanelSwitch2;
    public boolean irPanelSwitchSelected1;
    public boolean irPanelSwitchSelected2;
    public String irPanelSwitchName1;
    public String irPanelSwitchName2;
    /** Voice-box cloud ids of the two ways. */
    public long irPanelSwitch1RemoteId;
    public long irPanelSwitch2RemoteId;
    public List<KeySwitchChannelVo> keySwitchChannelVos = new ArrayList<KeySwitchChannelVo>();
    /** Number of ways of a touch panel (1-4). */
    public int tkPanelType;
    public List<TkPanelChannelVo> tkPanelChannelVos = new ArrayList<TkPanelChannelVo>();

    public WirelessSensorVo wirelessSensorVo;

    /** Makes a table of count mode speeds, unless one of that size is there already. */
    public void createSpeedArray(int count) {
        // Keeps the existing table, and the speeds in it, when the size already matches; any other
        // size resets every mode to the default. Example: with a table of 10, count 10 keeps it
        // and count 12 gives twelve entries of 5.
        if (speeds == null || speeds.length != count) {
            resetSpeedArray(count);
        }
    }

    /** A new table of count mode speeds, all at the default. */
    public void resetSpeedArray(int count) {
        // Replaces the table rather than resizing it, so all earlier speeds are lost.
        speeds = new int[count];
        Arrays.fill(speeds, DEFAULT_SPEED);
    }

    /** The speed of the mode; the default for a mode outside the table. */
    public int getSpeed(int modeNum) {
        // Example: with a table of 8, mode 8 or mode -1 gives 5 rather than throwing.
        if (speeds == null || modeNum < 0 || modeNum >= speeds.length) {
            return DEFAULT_SPEED;
        }
        return speeds[modeNum];
    }

    public void setSpeed(int modeNum, int speed) {
        // Out-of-range modes and a missing table are ignored, so setSpeed called before
        // createSpeedArray stores nothing.
        if (speeds != null && modeNum >= 0 && modeNum < speeds.length) {
            speeds[modeNum] = speed;
        }
    }
}
