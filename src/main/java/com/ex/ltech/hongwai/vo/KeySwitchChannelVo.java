/*
 * Describes one channel of a multi-way key switch and what it is linked to: nothing, a scene, or a
 * device with a chosen function. getDefaultList builds the starting channels, each reset by the
 * constructor, and the setters then record an association. getAssociateString turns that
 * association into display text by finding the scene or device in the given collections and adding
 * the function label from getFunString. The nested annotation types only group int constants; the
 * fields are plain ints.
 */
package com.ex.ltech.hongwai.vo;

import android.content.Context;

import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.led.R;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class KeySwitchChannelVo implements Serializable {

    /**
     * Lists FUN_1 to FUN_9 in order, parallel to LIGHT_FUN_STRING: index i holds function i + 1,
     * so both arrays must keep the same length and order.
     */
    public static final int[] LIGHT_FUN_ARRAY = new int[]{
            KeySwitchChannelVo.FunType.FUN_1,
            KeySwitchChannelVo.FunType.FUN_2,
            KeySwitchChannelVo.FunType.FUN_3,
            KeySwitchChannelVo.FunType.FUN_4,
            KeySwitchChannelVo.FunType.FUN_5,
            KeySwitchChannelVo.FunType.FUN_6,
            KeySwitchChannelVo.FunType.FUN_7,
            KeySwitchChannelVo.FunType.FUN_8,
            KeySwitchChannelVo.FunType.FUN_9
    };

    /**
     * Tip strings for light functions, read at index funNum - 1 by getFunString; for example
     * funNum 4 reads index 3, light_fun_4_tip.
     */
    public static final int[] LIGHT_FUN_STRING = new int[]{
            R.string.light_fun_1_tip,
            R.string.light_fun_2_tip,
            R.string.light_fun_3_tip,
            R.string.light_fun_4_tip,
            R.string.light_fun_5_tip,
            R.string.light_fun_6_tip,
            R.string.light_fun_7_tip,
            R.string.light_fun_8_tip,
            R.string.light_fun_9_tip
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParseDataType {

        int NONE = 0x00;
        int SCENE = 0x01;
        int LIGHT = 0x02;
        int PANEL = 0x03;
        int K1K2RF = 0x04;
    }

    private String name;

    /**
     * Which switch way this entry drives, one of PanelChannelType; set by getDefaultList and left
     * alone by resetData.
     */
    private int channelNum;
    
    /**
     * Picks the branch of getAssociateString; NONE (-1) is the unlinked state.
     */
    private int associateType = AssociateType.NONE;

    private int sceneNum;
    /**
     * Compared with nonIrDeviceId when associateType is DEVICE, as sceneNum is compared with
     * SceneVo ids for SCENE.
     */
    private int deviceNum;
    /**
     * Function of the linked device, counted from 1; its label depends on deviceType, see
     * getFunString.
     */
    private int funNum;

    private int panelChannel;

    /**
     * Narrows a DEVICE link to one device family, which sets both the accepted mType codes in
     * getAssociateString and the label set in getFunString.
     */
    private int deviceType = AssociateDeviceType.NONE;

    /**
     * A new entry starts unlinked with FUN_1 and CHANNEL_1; name and channelNum stay null and 0
     * until set.
     */
    public KeySwitchChannelVo() {
        resetData();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getFunNum() {
        return funNum;
    }

    public void setFunNum(int funNum) {
        this.funNum = funNum;
    }

    public int getAssociateType() {
        return associateType;
    }

    public void setAssociateType(int associateType) {
        this.associateType = associateType;
    }

    public int getPanelChannel() {
        return panelChannel;
    }

    public void setPanelChannel(int panelChannel) {
        this.panelChannel = panelChannel;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Clears the association but keeps name and channelNum, so a channel can be unlinked without
     * losing which way it is.
     */
    public void resetData() {
        associateType = AssociateType.NONE;
        panelChannel = PanelChannelType.CHANNEL_1;
        sceneNum = 0;
        deviceNum = 0;
        funNum = FunType.FUN_1;
        deviceType = AssociateDeviceType.NONE;
    }

    /**
     * The checks add up: each passed threshold adds its channels after the earlier ones. For
     * example deviceIcon 28 passes two checks and yields way 1 and way 2; 29 or more yields all
     * four; below 27 gives an empty list.
     */
    public static List<KeySwitchChannelVo> getDefaultList(Context context, int deviceIcon) {
        List<KeySwitchChannelVo> list = new ArrayList<>();
        if (deviceIcon >= 27) {
            KeySwitchChannelVo vo = new KeySwitchChannelVo();
            vo.setName(context.getString(R.string.way_1));
            vo.setChannelNum(KeySwitchChannelVo.PanelChannelType.CHANNEL_1);
            list.add(vo);
        }

        if (deviceIcon >= 28) {
            KeySwitchChannelVo vo = new KeySwitchChannelVo();
            vo.setName(context.getString(R.string.way_2));
            vo.setChannelNum(KeySwitchChannelVo.PanelChannelType.CHANNEL_2);
            list.add(vo);
        }

        // Ways 3 and 4 are added together, so no deviceIcon value yields exactly three channels.
        if (deviceIcon >= 29) {
            KeySwitchChannelVo vo = new KeySwitchChannelVo();
            vo.setName(context.getString(R.string.way_3));
            vo.setChannelNum(KeySwitchChannelVo.PanelChannelType.CHANNEL_3);
            list.add(vo);

            vo = new KeySwitchChannelVo();
            vo.setName(context.getString(R.string.way_4));
            vo.setChannelNum(KeySwitchChannelVo.PanelChannelType.CHANNEL_4);
            list.add(vo);
        }
        return list;
    }

    /**
     * SCENE shows the quoted scene name, DEVICE shows the quoted device name and function, NONE
     * shows the not-associated text; CANCEL or any other value matches no case and returns an
     * empty string.
     */
    public String getAssociateString(Context context, MyRcDevices myRcDevices) {
        StringBuilder stringBuilder = new StringBuilder();
        switch (associateType) {
            case AssociateType.NONE:
                stringBuilder.append(context.getString(R.string.not_associate));
                break;
            case AssociateType.SCENE:
                stringBuilder.append(context.getString(R.string.associate));
                stringBuilder.append("\"");
                // If no scene id equals sceneNum, nothing is added between the two quotes.
                for (SceneVo sceneVo : SceneBizFactory.getSceneBiz().getSceneVos().sceneVos) {
                    if (sceneVo.getId() == sceneNum) {
                        stringBuilder.append(sceneVo.getName());
                        break;
                    }
                }
                stringBuilder.append("\"");
                break;
            case AssociateType.DEVICE:
                // Each device branch takes the first device whose id equals deviceNum and whose
                // mType is in that branch's set; if none matches, or deviceType is NONE, the
                // result is an empty string.
                if (deviceType == KeySwitchChannelVo.AssociateDeviceType.LIGHT) {
                    for (MyRcDevice myRcDevice : myRcDevices.myRcDevices) {
                        // Entries without a nonIrDevice are skipped; the null check must stay
                        // ahead of the field reads.
                        if (myRcDevice.nonIrDevice != null && myRcDevice.nonIrDevice.nonIrDeviceId == deviceNum &&
                                (myRcDevice.nonIrDevice.mType == 23 ||
                                        myRcDevice.nonIrDevice.mType == 12 ||
                                        myRcDevice.nonIrDevice.mType == 26)) {
                            stringBuilder.append(context.getString(R.string.associate));
                            stringBuilder.append("\"");
                            stringBuilder.append(myRcDevice.mName);
                            stringBuilder.append("\",");
                            stringBuilder.append(context.getString(R.string.function));
                            stringBuilder.append("\"");
                            stringBuilder.append(getFunString(context));
                            stringBuilder.append("\"");
                            break;
                        }
                    }
                } else if (deviceType == KeySwitchChannelVo.AssociateDeviceType.TK_PANEL) {
                    for (MyRcDevice myRcDevice : myRcDevices.myRcDevices) {
                        if (myRcDevice.nonIrDevice != null && myRcDevice.nonIrDevice.nonIrDeviceId == deviceNum &&
                                myRcDevice.nonIrDevice.mType == 24) {
                            stringBuilder.append(context.getString(R.string.associate));
                            stringBuilder.append("\"");
                            stringBuilder.append(myRcDevice.mName);
                            stringBuilder.append("\",");
                            stringBuilder.append(context.getString(R.string.function));
                            stringBuilder.append("\"");
                            stringBuilder.append(getFunString(context));
                            stringBuilder.append("\"");
                            break;
                        }
                    }
                } else if (deviceType == KeySwitchChannelVo.AssociateDeviceType.K1K2RF) {
                    for (MyRcDevice myRcDevice : myRcDevices.myRcDevices) {
                        if (myRcDevice.nonIrDevice != null && myRcDevice.nonIrDevice.nonIrDeviceId == deviceNum &&
                                (myRcDevice.nonIrDevice.mType == 10 ||
                                        myRcDevice.nonIrDevice.mType == 11)) {
                            stringBuilder.append(context.getString(R.string.associate));
                            stringBuilder.append("\"");
                            stringBuilder.append(myRcDevice.mName);
                            stringBuilder.append("\",");
                            stringBuilder.append(context.getString(R.string.function));
                            stringBuilder.append("\"");
                            stringBuilder.append(getFunString(context));
                            stringBuilder.append("\"");
                            break;
                        }
                    }
                }
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * Yields an empty string, never null, when funNum falls outside the labels for this deviceType
     * or deviceType is NONE.
     */
    private String getFunString(Context context) {
        String funString = "";
        if (KeySwitchChannelVo.AssociateDeviceType.LIGHT == deviceType) {
            // Keeps funNum - 1 inside the array: 1 to 9 are accepted, while 0 or 10 give empty
            // text.
            if (funNum > 0 && funNum <= LIGHT_FUN_STRING.length) {
                funString = context.getString(LIGHT_FUN_STRING[this.funNum - 1]);
            }
        } else if (KeySwitchChannelVo.AssociateDeviceType.TK_PANEL == deviceType
                || KeySwitchChannelVo.AssociateDeviceType.K1K2RF == deviceType) {
            // Panel and K1K2RF devices share three labels; FUN_4 and above give empty text.
            if (funNum == KeySwitchChannelVo.FunType.FUN_1) {
                funString = context.getString(R.string.panel_fun_1_tip);
            } else if (funNum == KeySwitchChannelVo.FunType.FUN_2) {
                funString = context.getString(R.string.panel_fun_2_tip);
            } else if (funNum == KeySwitchChannelVo.FunType.FUN_3) {
                funString = context.getString(R.string.panel_fun_3_tip);
            }
        }
        return funString;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AssociateType {
        int SCENE = 1;
        int DEVICE = 2;
        int CANCEL = 3;
        int NONE = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AssociateDeviceType {
        int LIGHT = 1;
        int TK_PANEL = 2;
        int K1K2RF = 3;
        int NONE = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PanelChannelType {
        int CHANNEL_1 = 1;
        int CHANNEL_2 = 2;
        int CHANNEL_3 = 3;
        int CHANNEL_4 = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FunType {
        int FUN_1 = 1;
        int FUN_2 = 2;
        int FUN_3 = 3;
        int FUN_4 = 4;
        int FUN_5 = 5;
        int FUN_6 = 6;
        int FUN_7 = 7;
        int FUN_8 = 8;
        int FUN_9 = 9;
    }
}
