package com.ex.ltech.hongwai;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.R;

/**
 * What the IR/RF gateway screens share: the device-type catalogue (which types are IR codes, which
 * the IR 4.0 gateway stores itself, which are light groups), the pictures of types, lamps and
 * scenes, the home backgrounds, and the state of the gateway the user has open (hardware
 * generation, current room, sub-device id).
 * <p>
 * Device types (MyRcDevice.mType): 1-9 IR remotes (set-top box, TV, TV box, IPTV, air
 * conditioner, projector, DVD, fan, learned DIY), 32 air purifier and 33 heater (also IR);
 * 10-30 RF devices the IR 4.0 gateway keeps (10/11 one- and two-way RF switches, 12 CT light,
 * 13 motor, 14-21 LED remotes M1-M8, 22 M16s, 23 dimmer, 24 touch panel, 25 clothes airer,
 * 26 RGB light, 27-29 key switches, 30 wireless sensor); 35 sub-control; 36 camera; groups
 * 132 RGB, 133 CT, 134 dimmer lights and 135 wireless sensors.
 */
public class RcConstant {
    /** Sub-device id meaning "none": the gateway hands out ids below 250. */
    public static final int invalidGateway$DeviceId = 255;

    /** Home-screen backgrounds; the user's choice is stored as an index into this array. */
    public static final Integer[] HOME_BG = {
            R.mipmap.home_bg_1, R.mipmap.home_bg_2, R.mipmap.home_bg_3,
            R.mipmap.home_bg_4, R.mipmap.home_bg_5, R.mipmap.home_bg_6
    };

    /** Picture of each device type, indexed by mType (0-36). */
    public static final int[] mRoomDeviceImages = {
            R.mipmap.device_unknown, // 0
            R.mipmap.tv_box, // 1
            R.mipmap.tv, // 2
            R.mipmap.n_rc_box, // 3
            R.mipmap.iptv, // 4
            R.mipmap.air, // 5
            R.mipmap.projector, // 6
            R.mipmap.dvd, // 7
            R.mipmap.fan, // 8
            R.mipmap.it_diy, // 9
            R.mipmap.device_switch_rf, // 10
            R.mipmap.device_switch_rf, // 11
            R.mipmap.ct_warm, // 12
            R.mipmap.device_motor, // 13
            R.mipmap.icon_light_belt, // 14
            R.mipmap.icon_light_belt, // 15
            R.mipmap.icon_light_belt, // 16
            R.mipmap.icon_light_belt, // 17
            R.mipmap.icon_light_belt, // 18
            R.mipmap.icon_light_belt, // 19
            R.mipmap.icon_light_belt, // 20
            R.mipmap.icon_light_belt, // 21
            R.mipmap.icon_light_belt, // 22
            R.mipmap.dim_dimming, // 23
            R.mipmap.icon_panel_default, // 24
            R.mipmap.device_airer, // 25
            R.mipmap.rgb_color, // 26
            R.mipmap.pic_key_switch_1r, // 27
            R.mipmap.pic_key_switch_2r, // 28
            R.mipmap.pic_key_switch_4r, // 29
            R.mipmap.pic_sensor, // 30
            R.mipmap.device_unknown, // 31
            R.mipmap.icon_airpurifier_mode_g, // 32
            R.mipmap.icon_heater_power, // 33
            R.mipmap.device_unknown, // 34
            R.mipmap.icon_controller, // 35
            R.mipmap.pic_camera_1, // 36
    };
    /** The older device list shows the same type pictures. */
    public static final int[] mDeviceImages = mRoomDeviceImages;

    /** Scene pictures; a scene's icon position indexes both sets, which share one order. */
    public static final int[] SCENE_ICON_RES_BLACK = {
            R.mipmap.scene_icon_black_1, R.mipmap.scene_icon_black_2, R.mipmap.scene_icon_black_3, R.mipmap.scene_icon_black_4,
            R.mipmap.scene_icon_black_5, R.mipmap.scene_icon_black_6, R.mipmap.scene_icon_black_7, R.mipmap.scene_icon_black_8,
            R.mipmap.scene_icon_black_9, R.mipmap.scene_icon_black_10, R.mipmap.scene_icon_black_11, R.mipmap.scene_icon_black_12
    };
    public static final int[] SCENE_ICON_RES_GRAY = {
            R.mipmap.scene_icon_gray_1, R.mipmap.scene_icon_gray_2, R.mipmap.scene_icon_gray_3, R.mipmap.scene_icon_gray_4,
            R.mipmap.scene_icon_gray_5, R.mipmap.scene_icon_gray_6, R.mipmap.scene_icon_gray_7, R.mipmap.scene_icon_gray_8,
            R.mipmap.scene_icon_gray_9, R.mipmap.scene_icon_gray_10, R.mipmap.scene_icon_gray_11, R.mipmap.scene_icon_gray_12
    };

    /**
     * Lamp pictures, twelve shapes in the order of the icon picker (chandelier, ceiling,
     * crystal, panel, bar, wall, two restaurant, strip, two spot, down light): lit in the
     * colour of a CT, dimmer or RGB light, white, and gray for a lamp that is off.
     */
    public static final int[] CT_ICON_RES = {
            R.mipmap.lamp_ct_1, R.mipmap.lamp_ct_2, R.mipmap.lamp_ct_3, R.mipmap.lamp_ct_4,
            R.mipmap.lamp_ct_5, R.mipmap.lamp_ct_6, R.mipmap.lamp_ct_7, R.mipmap.lamp_ct_8,
            R.mipmap.lamp_ct_9, R.mipmap.lamp_ct_10, R.mipmap.lamp_ct_11, R.mipmap.lamp_ct_12
    };
    public static final int[] DIM_ICON_RES = {
            R.mipmap.lamp_dim_1, R.mipmap.lamp_dim_2, R.mipmap.lamp_dim_3, R.mipmap.lamp_dim_4,
            R.mipmap.lamp_dim_5, R.mipmap.lamp_dim_6, R.mipmap.lamp_dim_7, R.mipmap.lamp_dim_8,
            R.mipmap.lamp_dim_9, R.mipmap.lamp_dim_10, R.mipmap.lamp_dim_11, R.mipmap.lamp_dim_12
    };
    public static final int[] RGB_ICON_RES = {
            R.mipmap.lamp_rgb_1, R.mipmap.lamp_rgb_2, R.mipmap.lamp_rgb_3, R.mipmap.lamp_rgb_4,
            R.mipmap.lamp_rgb_5, R.mipmap.lamp_rgb_6, R.mipmap.lamp_rgb_7, R.mipmap.lamp_rgb_8,
            R.mipmap.lamp_rgb_9, R.mipmap.lamp_rgb_10, R.mipmap.lamp_rgb_11, R.mipmap.lamp_rgb_12
    };
    public static final int[] W_ICON_RES = {
            R.mipmap.lamp_white_1, R.mipmap.lamp_white_2, R.mipmap.lamp_white_3, R.mipmap.lamp_white_4,
            R.mipmap.lamp_white_5, R.mipmap.lamp_white_6, R.mipmap.lamp_white_7, R.mipmap.lamp_white_8,
            R.mipmap.lamp_white_9, R.mipmap.lamp_white_10, R.mipmap.lamp_white_11, R.mipmap.lamp_white_12
    };
    public static final int[] GRAY_ICON_RES = {
            R.mipmap.lamp_gray_1, R.mipmap.lamp_gray_2, R.mipmap.lamp_gray_3, R.mipmap.lamp_gray_4,
            R.mipmap.lamp_gray_5, R.mipmap.lamp_gray_6, R.mipmap.lamp_gray_7, R.mipmap.lamp_gray_8,
            R.mipmap.lamp_gray_9, R.mipmap.lamp_gray_10, R.mipmap.lamp_gray_11, R.mipmap.lamp_gray_12
    };

    /** Brightness (0-255) of the dimmer remote's five level keys. */
    public static final int[] DimBtrArr = {26, 64, 128, 191, 255};

    /** Whether the voice-box cloud answered the last reachability check (MyApp.ping). */
    public static boolean IsPingOk;
    /** When a light was last switched from the app; gateway status frames just after it are ignored. */
    public static long toggleLightLastTime;

    private static boolean isNewIr40Hardware;
    private static boolean isNewIrSubcontrol;
    private static int currentRoomId;
    private static String deviceRoom = "";
    private static int gateway$DeviceId = invalidGateway$DeviceId;

    /** True while the open gateway is the IR 4.0 hardware (rooms, scenes and devices kept on it). */
    public static boolean isNewIr40Hardware() {
        return isNewIr40Hardware;
    }

    public static void setIsNewIr40Hardware(boolean isNew) {
        isNewIr40Hardware = isNew;
    }

    public static void setIsNewIrSubcontrol(boolean isSubcontrol) {
        isNewIrSubcontrol = isSubcontrol;
    }

    public static int getCurrentRoomId() {
        return currentRoomId;
    }

    public static void setCurrentRoomId(int roomId) {
        currentRoomId = roomId;
    }

    public static void setDeviceRoom(String roomName) {
        deviceRoom = roomName == null ? "" : roomName;
    }

    public static void setGateway$DeviceId(int id) {
        gateway$DeviceId = id;
    }

    /** Makes the device about to send IR the current one: its room and its gateway sub-device id. */
    public static void setIrDeviceRoomParam(MyRcDevice device) {
        setCurrentRoomId(device.getRoomId());
        setGateway$DeviceId(device.getGatewaySubDeviceId());
    }

    /** Types whose keys are IR codes sent by the gateway. */
    public static boolean isIrDevice(int type) {
        return (type >= 1 && type <= 9) || type == 32 || type == 33;
    }

    /** Types the IR 4.0 gateway keeps in its own device list (the RF devices). */
    public static boolean isGatewaySavedDevice(int type) {
        return type >= 10 && type <= 30;
    }

    public static boolean isGatewaySavedDevice(MyRcDevice device) {
        return isGatewaySavedDevice(device.mType);
    }

    /**
     * Lights and switches the voice-box cloud controls: RF switches, CT, dimmer and RGB lights
     * and touch panels.
     */
    public static boolean isLightTypeInServer(MyRcDevice device) {
        switch (device.mType) {
            case 10:
            case 11:
            case 12:
            case 23:
            case 24:
            case 26:
                return true;
            default:
                return false;
        }
    }

    /** A group of RGB, CT or dimmer lights (not a sensor group). */
    public static boolean isLightGroup(MyRcDevice device) {
        return device.mType >= 132 && device.mType <= 134;
    }

    public static int getSceneIcon(int iconPos) {
        return SCENE_ICON_RES_BLACK[wrap(iconPos, SCENE_ICON_RES_BLACK.length)];
    }

    /** A lamp's picture for its shape (icon position) and state, coloured by its light type. */
    public static int getLightIcon(int type, int iconPos, boolean on) {
        int i = wrap(iconPos, GRAY_ICON_RES.length);
        if (!on) {
            return GRAY_ICON_RES[i];
        }
        switch (type) {
            case 12:
                return CT_ICON_RES[i];
            case 23:
                return DIM_ICON_RES[i];
            case 26:
                return RGB_ICON_RES[i];
            default:
                return W_ICON_RES[i];
        }
    }

    /** Picture of a group (132 RGB, 133 CT, 134 dimmer, 135 sensors), highlighted when on. */
    public static int getLightGroupIcon(int type, boolean on) {
        switch (type) {
            case 133:
                return on ? R.mipmap.group_icon_ct_sel : R.mipmap.group_icon_ct;
            case 134:
                return on ? R.mipmap.group_icon_dim_sel : R.mipmap.group_icon_dim;
            case 135:
                return on ? R.mipmap.group_icon_sensor_sel : R.mipmap.group_icon_sensor;
            default:
                return on ? R.mipmap.group_icon_rgb_sel : R.mipmap.group_icon_rgb;
        }
    }

    /**
     * The load code of a one- or two-way RF switch for its selected way and that way's state:
     * 0xC0, plus 0x20 for on, plus 2 for way 1 or 3 for way 2 (226/194 way 1 on/off, 227/195
     * way 2). Way 1 is used unless only way 2 is selected.
     */
    public static int getK1K2RfSelectedLoadOnoff(NonIrDevice device) {
        boolean secondWay = device.irPanelSwitchSelected2 && !device.irPanelSwitchSelected1;
        boolean on = secondWay ? device.irPanelSwitch2 : device.irPanelSwitch1;
        return 0xC0 | (on ? 0x20 : 0) | (secondWay ? 0x03 : 0x02);
    }

    private static int wrap(int i, int length) {
        return ((i % length) + length) % length;
    }
}
