/*
 * Shared constants with no logic: string keys and tags, integer request and result codes, and
 * numeric device-type codes. Classes agree on a value only by naming the same field, so changing a
 * value changes it for every sender and reader at once. Several fields are non-final statics or
 * Bitmaps, which makes them process-wide mutable state that any class can overwrite and every
 * later reader then sees.
 */
package com.ex.ltech.onepiontfive.main;

import android.graphics.Bitmap;

public class Constant {
    public static final String PanelPosiKey = "PanelPosiKey";
    public static final String RoomPosiKey = "RoomPosiKey";
    public static final String SceneEditPosiKey = "SceneEditPosiKey";
    public static final String PanelLightPosiKey = "PanelLightPosiKey";
    public static final String PanelOnOffKey = "PanelOnOffKey";
    public static final String ModeIsGroupKey = "ModeIsGroupKey";
    public static final String MusicIsGroupKey = "MusicIsGroupKey";
    public static final String ModeGroupIdKey = "ModeGroupIdKey";
    public static final String ModeDvcOderIdKey = "ModeDvcOderIdKey";
    public static final String ChanelAndTempeKey = "ChanelAndTempeKey";
    /**
     * The value is ChanelKey, not the field name, so code that types the literal ChanelExtraKey
     * reaches a different entry than code using this field.
     */
    public static final String ChanelExtraKey = "ChanelKey";
    public static final String OnOffExtraKey = "OnOffExtraKey";

    public static final String SceneInnerRemoteTyptAir = "SceneInnerRemoteTyptAir";
    public static final String SceneInnerRemoteTyptTv = "SceneInnerRemoteTyptTv";
    public static final String SceneInnerRemoteTyptKey = "SceneInnerRemoteTyptKey";

    public static final String SendCmdlLastTimeKey = "SendCmdlLastTimeKey";
    /**
     * This value and the next four end with a space, so a retyped literal without it will not
     * match.
     */
    public static final String SceneNumExtraKey = "SceneNumExtraKey ";
    public static final String SceneNameExtraKey = "SceneNameExtraKey ";
    public static final String TimeSceneNumExtraKey = "TimeSceneNumExtraKey ";
    public static final String TimeSceneNameExtraKey = "TimeSceneNameExtraKey ";
    public static final String TimeScenePosiExtraKey = "TimeScenePosiExtraKey ";
    public static final String TimeAddTimeToogleIndex = "TimeAddTimeToogleIndex";
    public static final String TimeAddTimeToogleStatus = "TimeAddTimeToogleStatus";
    public static final String NewCreateSenceCmdsKey = "NewCreateSenceCmdsKey";
    public static final String NewSceneCountKey = "NewSceneCountKey";
    public static final String AddTiming = "AddTiming";
    public static final String EditTiming = "EditTiming";
    public static final String DeleteDevice = "DeleteDevice";


    public static final String ConditionExtraKey = "ConditionExtraKey";
    public static final String SenserOnOffKey = "SenserOnOffKey";
    public static final String SensorGroupIdKey = "SensorGroupIdKey";
    public static final String SensorChildIdKey = "SensorChildIdKey";
    public static final String SensorForwardKey = "SensorForwardKey";
    public static final String SensorTouchSceneType = "SensorTouchSceneType";
    public static final String SensorTouchDeviceType = "SensorTouchDeviceType";
    /**
     * Holds the same string as SceneInnerRemoteTyptKey, so both fields name one entry and writing
     * through either overwrites the other.
     */
    public static final String MapTypeKey = "SceneInnerRemoteTyptKey";
    public static final String DIndexKey = "DIndexKey";
    public static final String DRoomNumKey = "DRoomNumKey";
    public static final String DClickPosiKey = "DClickPosiKey";
    public static final String DTypeKey = "DTypeKey";
    public static final String TimingDeviceStatusKey = "TimingDeviceStatusKey";
    public static final String TimingOperationKey = "TimingOperationKey";
    public static final String TimingRepeatDayResultKey = "TimingRepeatDayResultKey";
    public static final String GeoSceneIndexResultKey = "GeoSceneIndexResultKey";
    public static final String GeoSceneStrResultKey = "GeoSceneStrResultKey";
    public static final String GEO_TOUCH_SCENE_NAME="GEO_TOUCH_SCENE_NAME";
    public static final String GEO_TOUCH_SCENE_POSI="GEO_TOUCH_SCENE_POSI";
    public static final String GeoFencingRepeatDayResultKey = "GeoFencingRepeatDayResultKey";
    public static final String AtTypeCfg = "AtTypeCfg";
    public static final String AtTypeMusic = "AtTypeMusic";
    public static final String AtTypeColor = "AtTypeColor";
    public static final String AtTypeTiming = "AtTypeTiming";
    public static final String AtTypeMode = "AtTypeMode";

    /**
     * The values drop the Add from the names, AtTypeScene and AtTypeMore, so the field must be
     * used rather than its spelled name.
     */
    public static final String AtTypeAddScene = "AtTypeScene";
    public static final String AtTypeAddMore = "AtTypeMore";
    public static final String AtTypeAddTiming = "AtTypeAddTiming";
    public static final String AtTypeEditTiming = "AtTypeEditTiming";
    public static final String AtTypeKey = "AtTypeKey";
    public static final String AtTypeSensor = "AtTypeSensor";
    public static final String AtTypePanel = "AtTypePanel";
    public static final String AtTypeShortcuts = "AtTypeShortcuts";
    public static final String AtTypeGeoFencing = "AtTypeGeoFencing";
    public static final String AtTypeOnKeyOnOff = "AtTypeOnKeyOnOff";
    public static final String AtTypeSmsLog = "AtTypeSmsLog";
    public static final String AtTypeFirmwareUpgrade = "AtTypeFirmwareUpgrade";


    public static final String AtDvd = "AtDvd";
    public static final String AtNewTv = "AtNewTv";
    public static final String AtAirCon = "AtAirCon";
    public static final String AtYaoKong = "AtYaoKong";
    public static final String AtYkBrand = "AtYkBrand";
    public static final String AtYkTypeList = "AtYkTypeList";
    public static final String AtFan = "AtFan";
    public static final String AtProjection = "AtProjection";
    public static final String AtLearn = "AtLearn";
    public static final String AtAddDevice = "AtAddDevice";
    public static final String AtAddMode = "AtAddMode";


    public static final String HideListviewBroadCast = "HideListviewBroadCast";
    public static final String ShowListviewBroadCast = "ShowListviewBroadCast";
    public static final String SenserOnOffBroadCast = "SenserOnOffBroadCast";
    public static final String PanelOnOffBroadCast = "PanelOnOffBroadCast";
    public static final String AddDeviceSenorBroadCast = "AddDeviceSenorBroadCast";//添加传感器广播
    public static final String AddDeviceRcBroadCast = "AddDeviceRcBroadCast";//添加遥控器广播
    public static final String AddDevicePlugBroadCast = "AddDevicePlugBroadCast";//添加插座广播
    public static final String AddDevicePanelBroadCast = "AddDevicePanelBroadCast";//添加面板广播
    public static final String AddDeviceLightBroadCast = "AddDeviceLightBroadCast";//添加灯广播
    public static final String MusicFragmentOnPressBack = "MusicFragmentOnPressBack";
    /**
     * These three values end with a space, unlike OuthomeGeoSpace below, and GohomeGeoSpace's
     * value carries a Vo suffix that its field name lacks.
     */
    public static final String CacheGeoSpaceVo = "CacheGeoSpaceVo ";
    public static final String LastGeoSpaceVo = "LastGeoSpaceVo ";
    public static final String GohomeGeoSpace = "GohomeGeoSpaceVo ";
    public static final String OuthomeGeoSpace = "OuthomeGeoSpaceVo";
    public static final String MapGohome = "MapGohome";
    public static final String MapOuthome = "MapOuthome";

    /**
     * The value is ColorPanelType, without the Rgb suffix of the field name.
     */
    public static final String ColorPanelTypeRgb = "ColorPanelType";
    public static final String ColorPanelTypeWarmWhite = "ColorPanelTypeWarmWhite";
    public static final String ColorPanelTypeBlackWhite = "ColorPanelTypeBlackWhite";
    public static final String ColorPanelTypeCold = "ColorPanelTypeCold";
    public static final String ColorPanelTypeIrCt = "ColorPanelTypeIrCt";

    /**
     * Not final, so any class can reassign it at run time and all later reads get the new value.
     */
    public static int COLOR_ACCOUNT = 8;

    /**
     * The device type codes here and below, from RGB at 8 up to ADD_BTN at 22, each use a
     * different number, so one int identifies one type.
     */
    public static final int COLD_LIGHT = 10;
    /**
     * These result codes are multiples of 1000 and 10000, so they stay clear of the 2xx request
     * and result codes further down.
     */
    public static final int SensorTouchResultCode = 1000;
    public static final int SensorTimeResultCode = 2000;
    public static final int GeoDelayResultCode = 3000;
    public static final int GeoSceneResultCode = 4000;
    public static final int SensorResultCode = 10000;
    public static final int SensorPanelResultCode = 20000;
    public static final int LED = 20;
    public static final int BLACK_WHITE_LIGHT = 11;
    public static final int WARM_LIGHT = 9;
    public static final int RGBW = 12;
    public static final int RGB = 8;
    /**
     * Short text labels; CT goes with the warm light and DIM with the black-and-white light.
     */
    public static final String STR_RGB = "RGB";
    public static final String STR_WARM_LIGHT = "CT";
    public static final String STR_BLACK_WHITE_LIGHT = "DIM";
    public static final String STR_UNKONW = "UNKNOW";
    public static final String showFirmware = "showFirmware";
    /**
     * Static, non-final Bitmaps: each stays null until some code assigns it, and once set it stays
     * reachable from this class and is shared by every screen.
     */
    public static Bitmap irCtBm;
    public static Bitmap warnWhiteBM;
    public static Bitmap rgbBM;
    public static Bitmap blackWhiteBM;
    public static Bitmap coldWhiteBM;
    public static final int PLUG = 13;
    public static final int BODY_SENSOR = 14;
    public static final int PANEL = 15;
    public static final int UPDATA_DEVICE_SOFTWARE_OK = 127;
    /**
     * Mutable, and its starting value 79 equals GET_D_TYPE_LAMP.
     */
    public static int UPDATE_SIGN = 79;
    /**
     * These four are final; the UPDATE_TYPE_ fields below start with the same numbers but are not
     * final, so the two sets stop matching if any of those is reassigned.
     */
    public static final int GET_D_TYPE_LAMP = 79;
    public static final int GET_D_TYPE_IR = 111;
    public static final int GET_D_TYPE_PANEL = 47;
    public static final int GET_D_TYPE_SENSOR = 95;
    public static int UPDATE_TYPE_LAMP = 79;
    public static int UPDATE_TYPE_IR = 111;
    public static int UPDATE_TYPE_PANEL = 47;
    public static int UPDATE_TYPE_SENSOR = 95;
    public static final int threeWayPanel = 16;
    public static final int twoWayPanel = 17;
    public static final int oneWayPanel = 18;
    public static final String AddLight = "AddLight";
    /**
     * Also starts at 95, the same number as GET_D_TYPE_SENSOR, and is mutable.
     */
    public static int UPDATE_SENSOR = 95;
    public static final int DOOR_SENSOR = 19;
    /**
     * Both bounds start at the same value, 52275, and like RANGE at 500 they are not final.
     */
    public static int CT_LEFT = 52275;
    public static int CT_RIGHT = 52275;
    public static int RANGE = 500;

    /**
     * 0x0400 is 1024 in decimal; the field is not final.
     */
    public static int ADD = 0x0400;
    public static final int REMOTE = 21;
    public static final int ADD_BTN = 22;
    public static final int AddDeviceOk = 1205;

    public static final String ModeColorEdit = "ModeColorEdit";
    /**
     * The eight item types run from 0 to 7 without gaps, so each can serve directly as an index
     * into an array of eight.
     */
    public static final int AddTaskInnerItemTypeRmTv = 0;
    public static final int AddTaskInnerItemTypeRmIptv = 1;
    public static final int AddTaskInnerItemTypeRmTvBox = 2;
    public static final int AddTaskInnerItemTypeRmDvd = 3;
    public static final int AddTaskInnerItemTypeRmFan = 4;
    public static final int AddTaskInnerItemTypeRmProjection = 5;
    public static final int AddTaskInnerItemTypeRmAirCon = 6;
    public static final int AddTaskInnerItemTypeRmDiy = 7;  //自学习

    public static final int SynListView = 1;
    public static final int SynGridView = 2;

    /**
     * -1 lies outside every device type code above, which run from 8 to 22.
     */
    public static final int UNKNOW = -1;
    public static final int RETURN_COUNT = 2 ;
    /**
     * Scene operations numbered 1 to 4: create, run, stop, delete.
     */
    public static final int SceneCreateOperea = 1;
    public static final int SceneRunOperea = 2;
    public static final int SceneStopOperea = 3;
    public static final int SceneDelOperea = 4;
    /**
     * 203, 204 and 205 are also the values of FtRepeatDayResultCode, FtRoomListResultCode and
     * FtGeoFencingResultCode, so a comparison against one of these also matches the Ft code with
     * the same number.
     */
    public static final int ExecutiveListSensorType = 203;
    public static final int ExecutiveListSceneType = 204;
    public static final int ExecutiveListTimeType = 205;


    /**
     * Together with the Ft codes these fill 201 to 212, with 203 to 205 shared as noted above.
     */
    public static final int CallSceneResultCode = 209;
    public static final int SceneSensorOkResultCode = 208;

    public static final int FtRequestCode = 201;
    public static final int FtFinishResultCode = 202;
    public static final int FtRepeatDayResultCode = 203;

    public static final int FtRoomListResultCode = 204;
    public static final int FtGeoFencingResultCode = 205;
    public static final int FtMoreResultCode = 206;
    public static final int FtSaveGeoOkResultCode = 207;
    public static final int SeletedSceneDvcResultCode = 210;//创建情景

    public static final int SeletedSceneConditionResultCode = 211;//选择条件
    public static final int SeletedSceneSensorResultCode = 212;//选择传感器
    public static final String GateWayIdKey = "GateWayIdKey";
    public static final String GateWayMacIdKey = "GateWayMacIdKey";
}
